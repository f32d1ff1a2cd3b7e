// Stand-in for the Tinker hot-patch SDK: its log front, writing through the set TinkerLogImp (android.util.Log by default).
package com.tencent.tinker.lib.util;

import android.util.Log;

public class TinkerLog {
    public interface TinkerLogImp {
        void i(String tag, String format, Object... params);

        void w(String tag, String format, Object... params);

        void e(String tag, String format, Object... params);
    }

    private static TinkerLogImp imp = new TinkerLogImp() {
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
    };

    static String format(String format, Object... params) {
        return params == null || params.length == 0 ? format : String.format(format, params);
    }

    public static void setTinkerLogImp(TinkerLogImp logImp) {
        if (logImp != null) {
            imp = logImp;
        }
    }

    public static void i(String tag, String format, Object... params) {
        imp.i(tag, format, params);
    }

    public static void w(String tag, String format, Object... params) {
        imp.w(tag, format, params);
    }

    public static void e(String tag, String format, Object... params) {
        imp.e(tag, format, params);
    }
}
