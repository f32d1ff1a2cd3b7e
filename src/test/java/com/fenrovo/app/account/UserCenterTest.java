/*
 * Tests the user-centre tab of u1: its summary figures and the five order badges, the reload on
 * pull, the screen each entry opens, the error view and its retry, and logging out. Tests change
 * the server store directly, either before opening the tab or between actions, and then check that
 * the next request shows the change. The figures on screen are compared with u1's seeded rows plus
 * any rows added through add.
 */
package com.fenrovo.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.MainFragmentActivity;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.modules.user.ui.Activity_Check_Account;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import shopserver.Store;

@RunWith(AppTestRunner.class)
public class UserCenterTest {

    private Driver app;
    /**
     * Shared server store; the add helper takes its lock around each insert.
     */
    private final Store store = Driver.server().store;

    @Before
    public void start() {
        app = new Driver().loginAs("u1");
    }

    /**
     * Inserts a row owned by u1. pairs alternate column name and value, so an odd count would read
     * past the end of the array.
     */
    private void add(String table, String... pairs) {
        JsonObject row = new JsonObject();
        row.addProperty("customer_id", "u1");
        // Steps by two: pairs[i] is the column name and pairs[i + 1] is its value.
        for (int i = 0; i < pairs.length; i += 2) {
            row.addProperty(pairs[i], pairs[i + 1]);
        }
        synchronized (store) {
            store.insert(table, row);
        }
    }

    /** The order badges show the user's orders to pay, ship, receive, rate and under after-sale; hidden at none. */
    private void assertBadges(int... counts) {
        // counts[i] belongs to badges[i], in the order to pay, ship, receive, rate and after-sale.
        String[] badges = {"waiPaybadage", "waitFahuobadage", "waitShouhuobadage", "waitCommentbadage", "waitServicebadage"};
        for (int i = 0; i < badges.length; i++) {
            // A count above 0 expects the badge to show that number. A count of 0 expects app.has
            // to be false, so both sides are null; a badge that shows "0" would fail.
            assertEquals(badges[i], counts[i] > 0 ? String.valueOf(counts[i]) : null, app.has(badges[i]) ? app.text(badges[i]) : null);
        }
    }

    @Test
    public void userCentreShowsTheSummaryOfTheServerAndRefreshesOnPull() throws Exception {
        // Two cart rows with quantities 2 and 1 give the cart count of 3 checked below.
        add("carts", "commodity_sale_id", "101", "commodity_count", "2");
        add("carts", "commodity_sale_id", "201", "commodity_count", "1");
        // Expiring ur2 must leave the red-packet figure at 1.
        store.find("user_redpackets", "redpacket_rela_id", "ur2").addProperty("redpacket_valid_etime", "2000-01-01");
        app.home("c1").tap("我的");

        assertEquals("小明", app.text("text_user_name"));
        assertEquals("经验值：20", app.text("textPoint"));
        assertEquals("100", app.text("textJifen"));
        assertEquals("1", app.text("textHongBao"));
        assertEquals("3", app.text("textCarCmumber"));
        // u1's seeded orders: 2001 to pay; 2002, 2003, 2009 to ship (2009 also refunding); 2004, 2005 to
        // receive; 2006 to rate (2007 is rated, with a good under after-sale); 2007, 2009, 2010 after-sale.
        assertBadges(1, 3, 2, 1, 3);

        // Moving order 2001 to status 2 takes it out of the to-pay badge and into the to-ship
        // badge, so 1, 3 becomes 0, 4.
        store.find("orders", "indent_id", "2001").addProperty("indent_status", "2");
        store.find("users", "customer_id", "u1").addProperty("customer_score", "130");
        // Counts the requests made before the pull, so the first request after it can be checked.
        int asked = Driver.server().requests.size();
        app.pull("swipeRefres");
        assertEquals("user/findCustomerHome", Driver.server().requests.get(asked));
        assertEquals("130", app.text("textJifen"));
        assertBadges(0, 4, 2, 1, 3);

        // Opening and leaving the order list must request the counts, and the badges must come
        // back unchanged.
        app.tap("layout_my_order").back();
        assertTrue(Driver.server().requests.contains("order/findIndentCount"));
        assertBadges(0, 4, 2, 1, 3);
    }

    @Test
    public void eachEntryOpensItsScreen() {
        app.home("c1").tap("我的");
        // Each entry holds a view label or id and the class under com.fenrovo.app that it must
        // start. It may also hold an extra key and value; the key "action" means the intent's
        // action instead of an extra.
        String[][] entries = {
                {"layout_user_info", "modules.user.ui.UserInfoActivity"},
                {"layout_btn_address", "modules.address.ui.AddressListActivity"},
                {"layout_my_order", "modules.order.ui.OrderListActivity"},
                {"btnWaitPay", "modules.order.ui.OrderListActivity", "index", "1"},
                {"btnWaitFahuo", "modules.order.ui.OrderListActivity", "index", "2"},
                {"btnWaitShouhuo", "modules.order.ui.OrderListActivity", "index", "3"},
                {"btnWaitPingjia", "modules.order.ui.OrderListActivity", "index", "4"},
                {"btnShouHou", "modules.order.ui.StatusOrderActivity", "_STATUS", "5"},
                {"btnMySocial", "modules.user.ui.MySocialOrActiveListActivity"},
                {"btnMyActivie", "modules.user.ui.MySocialOrActiveListActivity", "action", "我的活动"},
                {"shopLayout", "modules.good.ui.GoodListActivity", "cardNUmber", "0"},
                {"btnMyComment", "modules.user.ui.MyCommentListActivity"},
                {"btnSocialMyComment", "modules.user.ui.MySocialCommentActivity"},
                {"layout_btn_redpack", "modules.redpackets.ui.MyRedPackListActivity", "SHOW_TYPE", "1"},
                {"btnShare", "modules.share.WeixinShare"},
                {"设置", "modules.other.ui.SetingActivity"}};
        for (String[] entry : entries) {
            View view = app.find(entry[0]);
            view.performClick();
            // The started intent is taken and the queue cleared, so each entry reads only its own
            // intent.
            Intent started = shadowOf(app.activity()).getNextStartedActivity();
            shadowOf(app.activity()).clearNextStartedActivities();
            assertEquals(entry[0], "com.fenrovo.app." + entry[1], started.getComponent().getClassName());
            if (entry.length > 2) {
                // Values go through String.valueOf, so a numeric extra matches its digits as text.
                Object value = entry[2].equals("action") ? started.getAction() : started.getExtras().get(entry[2]);
                assertEquals(entry[0], entry[3], String.valueOf(value));
            }
        }
    }

    @Test
    public void aServerErrorShowsTheErrorViewAndItsRetryLoadsAgain() {
        // A non-numeric customer_point must make the summary load fail, so the retry view shows
        // and the name does not.
        store.find("users", "customer_id", "u1").addProperty("customer_point", "not a number");
        app.home("c1").tap("我的");
        assertTrue(app.has("重新加载"));
        assertFalse(app.has("text_user_name"));

        // Restoring a number lets the retry load the summary.
        store.find("users", "customer_id", "u1").addProperty("customer_point", "20");
        app.tap("重新加载");
        assertEquals("小明", app.text("text_user_name"));
        assertFalse(app.has("重新加载"));
    }

    @Test
    public void logOutFromSettingsReturnsHomeAndAsksToLogInAgain() {
        app.home("c1").tap("我的").tap("设置").tap("退出登录");
        assertEquals(MainFragmentActivity.class, app.activity().getClass());
        // Logging out lands on the first tab of the home screen.
        assertEquals(0, ((FragmentTabHost) app.find("tabhost")).getCurrentTab());
        assertFalse(User.isLogin());
        assertFalse(app.has("text_user_name"));
        int asked = Driver.server().requests.size();
        app.tap("我的");
        assertEquals(Activity_Check_Account.class, app.activity().getClass());
        // Tapping 我的 while logged out opens the account check screen and makes no server request.
        assertEquals(asked, Driver.server().requests.size());
    }
}
