// Replaces the image-picker library's log helper: logs a value through android.util.Log.
package io.github.lijunguan.imgselector.utils;

import android.util.Log;

public final class KLog {
    private static final String TAG = "ImageSelector";

    private KLog() {
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
