// Stand-in for the Tinker hot-patch SDK: helpers used by the crash handler; with no patch there is nothing to disable or keep in step.
package com.tencent.tinker.loader.shareutil;

import android.content.Context;
import android.os.Build;

public class ShareTinkerInternals {
    public static boolean isVmArt() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static boolean isNullOrNil(String s) {
        return s == null || s.length() == 0;
    }

    public static void killAllOtherProcess(Context context) {
    }

    public static void setTinkerDisableWithSharedPreferences(Context context) {
    }
}
