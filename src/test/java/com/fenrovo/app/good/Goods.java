/*
 * Static helpers for the goods tests. They read and seed cart rows in the test server's store,
 * count the requests the server has logged for a path, find the list fragment on the current
 * screen, and turn goods into their titles. Cart rows are matched by customer id and then by sale
 * id.
 */
package com.fenrovo.app.good;

import static com.fenrovo.app.Driver.store;

import android.support.v4.app.FragmentActivity;

import com.fenrovo.app.Driver;
import com.fenrovo.app.bean.GoodItem;
import com.fenrovo.app.modules.good.ui.GoodListFragment;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import shopserver.Store;

/** Helpers of the goods tests: the server's rows, the goods a screen lists, rows and scrolling. */
public final class Goods {

    /** The user's cart row of this sale, or null. */
    static JsonObject cart(String uid, String sale) {
        // Scans only this user's cart rows; the first row with the sale id wins.
        for (JsonObject row : store().where("carts", "customer_id", uid)) {
            if (sale.equals(Store.s(row, "commodity_sale_id"))) {
                return row;
            }
        }
        return null;
    }

    static int inCart(String uid, String sale) {
        // SpecPickerTest expects 0 here for a user who has no row for the sale.
        return Store.n(cart(uid, sale), "commodity_count");
    }

    public static void putCart(String uid, String sale, int count) {
        JsonObject row = new JsonObject();
        // The row is written straight into the store and bypasses the app, so the screens see it
        // only when they next ask the server.
        row.addProperty("shopcart_id", store().newId());
        row.addProperty("customer_id", uid);
        row.addProperty("commodity_sale_id", sale);
        row.addProperty("commodity_count", count);
        store().insert("carts", row);
    }

    static long asked(String path) {
        // Counts exact matches of the path among every request the server has logged, across the
        // whole test.
        return Driver.server().requests.stream().filter(path::equals).count();
    }

    static GoodListFragment list(Driver app) {
        // The list fragment is found by its tag "goodlist", so the current screen must be a
        // FragmentActivity that holds it.
        return (GoodListFragment) ((FragmentActivity) app.activity()).getSupportFragmentManager().findFragmentByTag("goodlist");
    }

    static List<String> names(List<? extends GoodItem> items) {
        List<String> names = new ArrayList<>();
        items.forEach(item -> names.add(item.getTitle()));
        return names;
    }

}
