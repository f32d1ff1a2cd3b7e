/*
 * Static holder for Tinker setup state. setTinkerApplicationLike stores the ApplicationLike that
 * getTinkerApplicationLike returns later. initFastCrashProtect makes the crash handler the process
 * default on its first call only. installTinker calls TinkerInstaller.install once and ignores
 * later calls. Within this class the retry flag is only logged during install, so set it before
 * calling installTinker.
 */
package com.fenrovo.app.common.utils;

import com.fenrovo.app.common.exception.SampleUncaughtExceptionHandler;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.loader.app.ApplicationLike;

/**
 * Holds the Tinker application-like and installs Tinker and its crash protection, each once per
 * process.
 */
public class TinkerManager {
    private static final String TAG = "Tinker.TinkerManager";

    private static ApplicationLike applicationLike;
    private static SampleUncaughtExceptionHandler uncaughtExceptionHandler;
    private static boolean upgradeRetryEnable;
    private static boolean installed;

    public static void setTinkerApplicationLike(ApplicationLike appLike) {
        applicationLike = appLike;
    }

    public static ApplicationLike getTinkerApplicationLike() {
        return applicationLike;
    }

    public static void initFastCrashProtect() {
        // The null check stops a second call from replacing the default handler with a new
        // instance.
        if (uncaughtExceptionHandler == null) {
            uncaughtExceptionHandler = new SampleUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
        }
    }

    public static void setUpgradeRetryEnable(boolean enable) {
        upgradeRetryEnable = enable;
    }

    public static void installTinker(ApplicationLike appLike) {
        if (installed) {
            TinkerLog.w(TAG, "install tinker, but has installed, ignore");
            return;
        }
        TinkerInstaller.install(appLike);
        TinkerLog.i(TAG, "tinker installed, upgrade retry %b", upgradeRetryEnable);
        // Set only after install returns, so if install throws, a later call tries again.
        installed = true;
    }
}
