/*
 * Sends Tinker's info, warning and error logs to the matching android.util.Log level, formatting
 * the message first through the shared format helper.
 */
package com.fenrovo.app.common.Log;

import android.util.Log;

import com.tencent.tinker.lib.util.TinkerLog;

/**
 * Tinker log output through android.util.Log; the format is applied only when there are params.
 */
public class MyLogImp implements TinkerLog.TinkerLogImp {

    @Override
    public void i(String tag, String format, Object... params) {
        Log.i(tag, format(format, params));
    }

    @Override
    public void w(String tag, String format, Object... params) {
        Log.w(tag, format(format, params));
    }

    @Override
    public void e(String tag, String format, Object... params) {
        Log.e(tag, format(format, params));
    }

    private static String format(String format, Object... params) {
        // With no params the format string passes through untouched, so a plain message with a
        // literal percent sign cannot make String.format throw.
        return params == null || params.length == 0 ? format : String.format(format, params);
    }
}
