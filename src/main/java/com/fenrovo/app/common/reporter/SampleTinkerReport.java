/*
 * Static reporting hooks. Each writes one fixed error line through TinkerLog, so the output goes
 * to whichever TinkerLog implementation is installed.
 */
package com.fenrovo.app.common.reporter;

import com.tencent.tinker.lib.util.TinkerLog;

/**
 * Reports Tinker patch events; it only logs them.
 */
public class SampleTinkerReport {
    private static final String TAG = "Tinker.SampleTinkerReport";

    public static void onXposedCrash() {
        TinkerLog.e(TAG, "patch cleaned: crash caused by Xposed");
    }

    public static void onFastCrashProtect() {
        TinkerLog.e(TAG, "patch cleaned: too many crashes right after start");
    }
}
