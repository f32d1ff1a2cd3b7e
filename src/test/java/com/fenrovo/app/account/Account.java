package com.fenrovo.app.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.fenrovo.app.Driver;

import org.robolectric.RuntimeEnvironment;

/** Helpers of the account tests. */
class Account {

    /**
     * Robolectric logs each start twice (for the activity and for the application) and the Driver
     * follows both, so every screen would open twice: a screen being created drops the starts logged
     * so far.
     */
    static void oneScreenPerStart() {
        final Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {
                shadowOf(app).clearNextStartedActivities();
            }

            public void onActivityStarted(Activity a) {
            }

            public void onActivityResumed(Activity a) {
            }

            public void onActivityPaused(Activity a) {
            }

            public void onActivityStopped(Activity a) {
            }

            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            public void onActivityDestroyed(Activity a) {
            }
        });
    }

    /** The image code the login screen loaded for the phone (Glide fetches it on its own threads). */
    static String imageCode(Driver app, String phone) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            synchronized (Driver.server().store) {
                String code = Driver.server().store.imageCodes.get(phone);
                if (code != null) {
                    return code;
                }
            }
            app.settle();
            Thread.sleep(50);
        }
        throw new AssertionError("no image code asked for " + phone + "\n" + app.screen());
    }

    /** The SMS code the server last sent to the phone. */
    static String sms(String phone) {
        synchronized (Driver.server().store) {
            return Driver.server().store.smsCodes.get(phone);
        }
    }
}
