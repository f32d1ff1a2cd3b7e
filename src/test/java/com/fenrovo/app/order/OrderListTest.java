/*
 * Checks the order lists: which orders each status tab holds for the logged-in user, the empty
 * state, paging and a server error. The visible list is read through Orders.page, which takes the
 * fragment whose user-visible hint is set. The paging test adds orders for u3 directly to the
 * server's store, then reopens the list so the new rows are loaded.
 */
package com.fenrovo.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.R;
import com.fenrovo.app.modules.order.ui.OrderListActivity;
import com.fenrovo.app.modules.order.ui.StatusOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class OrderListTest {

    @Test
    public void eachTabListsTheUsersOrdersOfItsStatus() {
        Driver app = new Driver().loginAs("u1").home("c1");
        Orders.me(app).tap("btnWaitPay");
        assertEquals(OrderListActivity.class, app.activity().getClass());
        // 2001 only: the other user's unpaid order is not listed
        assertEquals(1, Orders.page(app).getCount());
        assertTrue(app.has("去支付"));
        // The to-receive tab holds two orders, one offering confirm receipt and one showing a
        // pickup code.
        app.page("viewpager", 3);
        assertEquals(2, Orders.page(app).getCount());
        assertTrue(app.has("确认收货") && app.has("取货码"));
        // to rate: completed and not yet rated
        app.page("viewpager", 4);
        assertEquals(1, Orders.page(app).getCount());
        assertTrue(app.has("评价订单"));

        Orders.me(app.up()).tap("btnShouHou");
        assertEquals(StatusOrderActivity.class, app.activity().getClass());
        assertTrue(app.has("售后订单") && app.has("维权订单") && app.has("退款进度"));
        // The after-sales list holds three orders.
        assertEquals(3, Orders.page(app).getCount());
    }

    @Test
    public void anEmptyListSaysSoAndTheEndOfAPageLoadsTheNext() {
        Driver app = new Driver().loginAs("u3").home("c1");
        Orders.me(app).tap("layout_my_order");
        assertTrue(app.has("暂无订单"));
        app.up();
        // Adds 23 copies of 2006 for u3 with ids "300" to "3022", each a minute older than the
        // last, so "3022" is the oldest.
        for (int i = 0; i < 23; i++) {
            JsonObject order = Orders.order("2006").deepCopy();
            order.addProperty("indent_id", "30" + i);
            order.addProperty("customer_id", "u3");
            order.addProperty("indent_time", String.valueOf(1718000000000L - i * 60000L));
            Driver.store().insert("orders", order);
        }
        Orders.me(app).tap("layout_my_order");
        // The first page holds 20 orders.
        assertEquals(20, Orders.page(app).getCount());
        RecyclerView list = Orders.page(app).getView().findViewById(R.id.recyclerViewOrder);
        // Scrolling far past the end reaches the last row, and settle lets the next page load,
        // adding the remaining three with the oldest, 3022, at index 22.
        list.scrollBy(0, 100000);
        app.settle();
        assertEquals(23, Orders.page(app).getCount());
        assertEquals("3022", Orders.page(app).getData().get(22).getId());
    }

    @Test
    public void aServerErrorIsShown() {
        Driver app = new Driver().loginAs("u1").home("c1");
        // An indent_time that cannot be parsed makes the server fail with 500. The toast shows the
        // error and the list stays empty.
        Orders.order("2001").addProperty("indent_time", "yesterday");
        Orders.me(app).tap("layout_my_order");
        assertTrue(app.toast(), app.toast().contains("500"));
        assertEquals(0, Orders.page(app).getCount());
    }
}
