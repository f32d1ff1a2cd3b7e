/*
 * Sends caught throwables to the Pgyer crash manager, using the application context from App.
 */
package com.fenrovo.app.common.utils;

import android.content.Context;

import com.fenrovo.app.App;
import com.pgyersdk.crash.PgyCrashManager;

public class ExceptionUtils {

    public static void reportCaughtException(Throwable e) {
        try {
            // An Error or other non-Exception throwable makes this cast throw ClassCastException;
            // the catch below only prints it, so such throwables are not reported.
            PgyCrashManager.reportCaughtException(App.getContext(), (Exception) e);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void reportCaughtException(final Context context, String erro) {
    }
}
