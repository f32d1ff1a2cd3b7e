package com.fenrovo.app.order;

import static com.fenrovo.app.Driver.store;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TabWidget;

import com.fenrovo.app.Driver;
import com.fenrovo.app.modules.order.ui.OrderListFragment;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import shopserver.Store;

/** Reads the server's order tables for the order tests. */
class Orders {

    static JsonObject order(String id) {
        return store().find("orders", "indent_id", id);
    }

    static int status(String id, String key) {
        return Store.n(order(id), key);
    }

    /** The names of the order's log rows, oldest first. */
    static List<String> log(String id) {
        List<String> names = new ArrayList<>();
        for (JsonObject row : store().where("order_logs", "indent_id", id)) {
            names.add(Store.s(row, "indent_flow_status_name") + ":" + Store.s(row, "indent_flow_desc"));
        }
        return names;
    }

    /** The user centre tab ("我的"), logged in. */
    static Driver me(Driver app) {
        if (!app.has("layout_my_order")) {
            app.tap(((TabWidget) app.find("tabs")).getChildTabViewAt(3));
        }
        return app;
    }

    /** The order list page shown. */
    static OrderListFragment page(Driver app) {
        for (Fragment page : ((FragmentActivity) app.activity()).getSupportFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                return (OrderListFragment) page;
            }
        }
        throw new AssertionError(app.screen());
    }
}
