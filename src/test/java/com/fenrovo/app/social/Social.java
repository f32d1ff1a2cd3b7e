package com.fenrovo.app.social;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.fenrovo.app.Driver;
import com.google.gson.JsonObject;

import java.util.List;

import shopserver.Store;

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

    static Store store() {
        return Driver.server().store;
    }

    static JsonObject row(String table, String key, String value) {
        return store().find(table, key, value);
    }

    static List<JsonObject> rows(String table, String key, String value) {
        return store().where(table, key, value);
    }

    /** The view with this id name in the list row that shows the text. */
    static View inRow(Driver app, String text, String id) {
        View row = app.find(text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName()));
    }

    /** The toolbar's back arrow. */
    static void up(Driver app) {
        Toolbar bar = app.find("toolbar");
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                app.tap(bar.getChildAt(i));
                return;
            }
        }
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
