package com.fenrovo.app.social;

import static com.fenrovo.app.Driver.store;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.fenrovo.app.Driver;
import com.google.gson.JsonObject;

import java.util.List;

/** Steps shared by the social tests. */
final class Social {

    private Social() {
    }

    /** A fresh run, logged in as the user (null: nobody), on the main tabs of community c1. */
    static Driver start(String user) {
        Driver app = new Driver();
        if (user != null) {
            app.loginAs(user);
        }
        return app.home("c1");
    }

    static List<JsonObject> rows(String table, String key, String value) {
        return store().where(table, key, value);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(Driver app, Class<T> type) {
        for (Fragment f : ((FragmentActivity) app.activity()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
