// Replaces the KLog logging library: logs through android.util.Log, tagged with the calling class and line; init(false) turns logging off.
package com.socks.library;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class KLog {
    private static boolean sShowLog = true;

    private KLog() {
    }

    public static void init(boolean isShowLog) {
        sShowLog = isShowLog;
    }

    public static void i(Object msg) {
        print(Log.INFO, null, msg);
    }

    public static void e(Object msg) {
        print(Log.ERROR, null, msg);
    }

    public static void e(String tag, Object msg) {
        print(Log.ERROR, tag, msg);
    }

    /**
     * Logs the JSON text indented; text that does not parse is logged as it is.
     */
    public static void json(String json) {
        String text = json;
        try {
            String trimmed = json.trim();
            text = trimmed.startsWith("[") ? new JSONArray(trimmed).toString(4) : new JSONObject(trimmed).toString(4);
        } catch (JSONException | NullPointerException e) {
            // keeps the raw text
        }
        print(Log.DEBUG, null, text);
    }

    private static void print(int priority, String tag, Object msg) {
        if (!sShowLog) {
            return;
        }
        // [0] print, [1] the KLog method, [2] its caller
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getClassName();
        if (tag == null) {
            tag = className.substring(className.lastIndexOf('.') + 1);
        }
        Log.println(priority, tag, "[(" + caller.getFileName() + ":" + caller.getLineNumber() + ")#"
                + caller.getMethodName() + "] " + msg);
    }
}
