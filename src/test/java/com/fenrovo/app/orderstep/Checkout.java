package com.fenrovo.app.orderstep;

import android.view.View;

import com.fenrovo.app.Driver;
import com.fenrovo.app.bean.User;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import shopserver.Store;

/** Helpers of the order-step tests: the server's rows, views near a text, direct requests. */
final class Checkout {

    static Store store() {
        return Driver.server().store;
    }

    static JsonObject row(String table, String key, String value) {
        return store().find(table, key, value);
    }

    static int stock(String sale) {
        return Store.n(row("goods", "commodity_sale_id", sale), "commodity_stock_count");
    }

    /** The u1 cart's check-out: the goods list's cart, then its "去结算" with every row ticked. */
    static Driver cartCheckout(Driver app) {
        return app.home("c1").tap("商城").tap("去结算").tap("去结算");
    }

    /** The view with this id in the nearest block around the view that shows the text. */
    static View near(Driver app, String text, String id) {
        View view = app.find(text);
        int res = view.getResources().getIdentifier(id, "id", view.getContext().getPackageName());
        while (view.findViewById(res) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(res);
    }

    /** The message of the server's answer to this request (names and values) of the logged-in user. */
    static String ask(String path, String... params) {
        try {
            StringBuilder query = new StringBuilder("customer_id=" + User.getUid() + "&customer_token=" + User.getToken());
            for (int i = 0; i < params.length; i += 2) {
                query.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            try (InputStreamReader in = new InputStreamReader(new URL(Driver.server().url() + path + "?" + query).openStream(), StandardCharsets.UTF_8)) {
                return new JsonParser().parse(in).getAsJsonObject().get("message").getAsString();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
