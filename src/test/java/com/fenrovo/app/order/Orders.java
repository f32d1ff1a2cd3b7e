package com.fenrovo.app.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.TabWidget;

import com.fenrovo.app.Driver;
import com.fenrovo.app.modules.order.ui.OrderListFragment;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import shopserver.Store;

/** Reads the server's order tables for the order tests. */
class Orders {

    static Store store() {
        return Driver.server().store;
    }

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

    /** Taps the toolbar's back arrow (the back key leaves a task's first screen open under SDK 35). */
    static Driver up(Driver app) {
        Toolbar bar = app.find("toolbar");
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
                return app.settle();
            }
        }
        throw new AssertionError(app.screen());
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
