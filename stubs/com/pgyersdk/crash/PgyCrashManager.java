// Stand-in for the Pgyer crash-reporting SDK: accepts the calls and sends nothing.
package com.pgyersdk.crash;

import android.content.Context;

public class PgyCrashManager {
    public static void register(Context context) {
    }

    public static void reportCaughtException(Context context, Exception e) {
    }
}
