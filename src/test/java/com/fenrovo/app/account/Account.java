package com.fenrovo.app.account;

import com.fenrovo.app.Driver;

/** Helpers of the account tests. */
class Account {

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
