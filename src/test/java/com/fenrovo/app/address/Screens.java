/*
 * Turns each child of a list view into one line of its visible texts, and fetches a customer's
 * rows of a store table while holding the store lock.
 */
package com.fenrovo.app.address;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrovo.app.Driver;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the address and red-packet tests. */
class Screens {

    /** The texts of the list's rows, one line each (their non-empty texts joined by "|"). */
    static List<String> rows(Driver app, String list) {
        List<String> rows = new ArrayList<>();
        ViewGroup group = app.find(list);
        for (int i = 0; i < group.getChildCount(); i++) {
            StringBuilder line = new StringBuilder();
            texts(group.getChildAt(i), line);
            rows.add(line.toString());
        }
        return rows;
    }

    /**
     * Depth-first, with a view's own text before its children's. An invisible or gone view hides
     * its whole subtree, and blank or non-text views add nothing.
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
        if (!text.isEmpty()) {
            out.append(text).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Takes the same store lock the tests take around their writes, and returns the rows whose
     * customer_id matches.
     */
    static List<JsonObject> table(String name, String customerId) {
        synchronized (Driver.server().store) {
            return Driver.server().store.where(name, "customer_id", customerId);
        }
    }
}
