package com.fenrovo.app.common.utils;

import android.app.Application;
import android.util.Log;

/**
 * Default uncaught-exception handler: logs the crash, then hands it on to the handler that was the
 * default before init (the Tinker crash protection, when that was installed first).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler previousHandler;
    private String packageName;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        packageName = application.getPackageName();
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, packageName + " crashed in thread " + thread.getName(), ex);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }
}
