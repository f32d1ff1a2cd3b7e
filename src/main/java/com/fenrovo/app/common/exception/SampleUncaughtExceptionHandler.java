/*
 * Handles uncaught exceptions for an app patched with Tinker, then passes each one to the previous
 * default handler. Every crash first goes through the fast-crash check, which counts crashes
 * within ten seconds of start per patch version in shared preferences and cleans the patch once
 * the count has reached MAX_CRASH_COUNT. It then goes through the Xposed check, which cleans and
 * disables the patch when the crash is attributed to Xposed. Both checks do nothing unless
 * TinkerManager returns an ApplicationLike with an Application and the patch loaded successfully.
 */
package com.fenrovo.app.common.exception;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.widget.Toast;

import com.fenrovo.app.common.reporter.SampleTinkerReport;
import com.fenrovo.app.common.utils.TinkerManager;
import com.fenrovo.app.common.utils.Utils;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.loader.app.ApplicationLike;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

public class SampleUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "Tinker.SampleUncaughtExHandler";

    /**
     * The default handler in place when this object was constructed; every crash is finally handed
     * to it so normal crash handling still runs.
     */
    private final Thread.UncaughtExceptionHandler ueh;
    /**
     * message of the Dalvik error raised when Xposed replaced a pre-verified class
     */
    private static final String DALVIK_XPOSED_CRASH = "Class ref in pre-verified class resolved to unexpected implementation";
    /**
     * a crash within this time after the application start counts as a fast crash
     */
    private static final long QUICK_CRASH_ELAPSE = 10 * 1000;
    /**
     * number of fast crashes after which the patch is cleaned
     */
    public static final int MAX_CRASH_COUNT = 3;


    public SampleUncaughtExceptionHandler() {
        ueh = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        TinkerLog.e(TAG, "uncaughtException:" + ex.getMessage());

        tinkerFastCrashProtect();
        tinkerPreVerifiedCrashHandler(ex);
        // Delegation comes last so both Tinker checks, including the synchronous preference write,
        // finish before the previous handler runs, which normally ends the process.
        ueh.uncaughtException(thread, ex);
    }

    private void tinkerPreVerifiedCrashHandler(Throwable ex) {
        // Nothing happens unless Utils.isXposedExists reports Xposed for this throwable.
        if (!Utils.isXposedExists(ex)) {
            return;
        }
        ApplicationLike applicationLike = TinkerManager.getTinkerApplicationLike();

        if (applicationLike == null) {
            return;
        }
        Application application = applicationLike.getApplication();
        if (application == null) {
            return;
        }

        if (TinkerApplicationHelper.isTinkerLoadSuccess(applicationLike)) {
            boolean isXposed = false;
            // On ART any such crash counts as Xposed; on Dalvik it must also be an
            // IllegalAccessError whose message contains DALVIK_XPOSED_CRASH.
            if (ShareTinkerInternals.isVmArt()) {
                isXposed = true;
            } else if (ex instanceof IllegalAccessError) {
                String message = ex.getMessage();
                if (message.contains(DALVIK_XPOSED_CRASH)) {
                    isXposed = true;
                }
            }
            if (isXposed) {
                SampleTinkerReport.onXposedCrash();
                TinkerLog.e(TAG, "have xposed: just clean tinker");
                //kill all other process to ensure that all process's code is the same.
                ShareTinkerInternals.killAllOtherProcess(application);
                // The patch is removed, Tinker is marked disabled in shared preferences, and a
                // toast asks the user to remove Xposed.
                TinkerApplicationHelper.cleanPatch(applicationLike);
                ShareTinkerInternals.setTinkerDisableWithSharedPreferences(application);
                Toast.makeText(application, "please uninstall Xposed, illegal modify the app", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * counts crashes shortly after start with a loaded patch and cleans the patch once there are too many.
     */
    private boolean tinkerFastCrashProtect() {
        ApplicationLike applicationLike = TinkerManager.getTinkerApplicationLike();

        if (applicationLike == null) {
            return false;
        }
        Application application = applicationLike.getApplication();
        if (application == null) {
            return false;
        }

        if (TinkerApplicationHelper.isTinkerLoadSuccess(applicationLike)) {
            // Time since Tinker recorded application start; QUICK_CRASH_ELAPSE is 10 000 ms, so
            // only crashes within the first ten seconds are counted.
            long elapsedTime = SystemClock.elapsedRealtime() - applicationLike.getApplicationStartElapsedTime();
            if (elapsedTime < QUICK_CRASH_ELAPSE) {
                String currentVersion = TinkerApplicationHelper.getCurrentVersion(applicationLike);
                // The counter is keyed by the current patch version, so each new patch starts
                // counting from zero.
                if (!ShareTinkerInternals.isNullOrNil(currentVersion)) {
                    // MODE_MULTI_PROCESS lets every app process read and update the same counter
                    // file.
                    SharedPreferences sp = application.getSharedPreferences("tinker_share_config", Application.MODE_MULTI_PROCESS);
                    int fastCrashCount = sp.getInt(currentVersion, 0);
                    // Trace with MAX_CRASH_COUNT 3: quick crashes one to three store 1, 2 and 3;
                    // the fourth reads 3, cleans the patch and returns true without incrementing.
                    if (fastCrashCount >= MAX_CRASH_COUNT) {
                        SampleTinkerReport.onFastCrashProtect();
                        TinkerApplicationHelper.cleanPatch(applicationLike);
                        TinkerLog.e(TAG, "tinker has fast crash more than %d, we just clean patch!", fastCrashCount);
                        return true;
                    } else {
                        //update fast crash count
                        SharedPreferences.Editor editor = sp.edit();
                        fastCrashCount++;
                        // commit blocks until the value is written, so the new count is stored
                        // before control returns to uncaughtException and the previous handler.
                        editor.putInt(currentVersion, fastCrashCount).commit();
                        TinkerLog.e(TAG, "tinker has fast crash %d times", fastCrashCount);
                    }
                }
            }
        }
        // Reached when there is no loaded patch, the crash was not quick, the version is empty, or
        // the count was only incremented.
        return false;
    }
}
