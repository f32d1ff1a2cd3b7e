package com.fenrovo.app.orderstep;

import static com.fenrovo.app.Driver.row;

import android.view.View;

import com.fenrovo.app.Driver;

import shopserver.Store;

/** Helpers of the order-step tests: the server's rows, views near a text. */
final class Checkout {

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
}
