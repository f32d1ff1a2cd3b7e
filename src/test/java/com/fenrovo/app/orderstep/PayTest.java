/*
 * Tests the pay screen's channels. The first case runs without shadows: Alipay ends as a
 * cancellation, the second channel reports its app missing, and the bank channel opens a WebView
 * on a server page. In each of these the order stays unpaid. The second case shadows PayTask with
 * PaidAlipay, which posts a success notice to the server before answering paid. As a result, the
 * order, its log and the success screen all show it paid.
 */
package com.fenrovo.app.orderstep;

import static com.fenrovo.app.Driver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TabWidget;

import com.alipay.sdk.app.PayTask;
import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.MainFragmentActivity;
import com.fenrovo.app.modules.order.ui.OrderListActivity;
import com.fenrovo.app.modules.orderstep.ui.BankPayWebActivity;
import com.fenrovo.app.modules.orderstep.ui.OrderPayActivity;
import com.fenrovo.app.modules.orderstep.ui.OrderSucessActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shopserver.Store;

@RunWith(AppTestRunner.class)
public class PayTest {

    /** Alipay paying: it tells the shop server's notify_url that the trade succeeded, then answers paid. */
    @Implements(PayTask.class)
    public static class PaidAlipay {
        /**
         * Collects every key="value" pair of the order string into fields. For example,
         * total_fee="89.00" gives total_fee → 89.00. It then calls notify_url with the trade
         * number and fee, and closes the stream unread.
         */
        @Implementation
        protected String pay(String orderInfo, boolean showLoading) throws java.io.IOException {
            Map<String, String> fields = new HashMap<>();
            for (Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(orderInfo); m.find(); ) {
                fields.put(m.group(1), m.group(2));
            }
            // If a key is absent, fields.get returns null, and string concatenation writes the
            // text null into the query.
            new URL(fields.get("notify_url") + "?trade_status=TRADE_SUCCESS&out_trade_no=" + fields.get("out_trade_no")
                    + "&total_fee=" + fields.get("total_fee")).openStream().close();
            // The pay screen treats resultStatus 9000 as paid, as the second test shows.
            return "resultStatus={9000};memo={};result={}";
        }
    }

    @Test
    public void eachChannelReachesItsStandInWhichLeavesTheOrderUnpaid() {
        Driver app = new Driver().loginAs("u1").home("c1");
        // The fourth tab leads to the orders waiting for payment. Order 2001's total is 62.40.
        app.tap(((TabWidget) app.find("tabs")).getChildTabViewAt(3)).tap("btnWaitPay").tap("去支付");
        assertEquals("￥62.40", app.text("txt_countMax_money"));
        app.tap("立即支付");
        assertEquals("用户取消支付", app.toast());
        app.tap("checkbox_select_weixin").tap("立即支付");
        assertEquals("未安装微信，无法使用微信支付,请尝试使用别的支付方式", app.toast());

        app.tap("checkbox_select_bank").tap("立即支付");
        assertEquals(BankPayWebActivity.class, app.activity().getClass());
        String page = app.activity().getIntent().getStringExtra("_url");
        assertTrue(page, page.startsWith(Driver.server().root()));
        assertEquals(page, shadowOf((WebView) app.find("webView")).getLastLoadedUrl());
        app.back();
        assertEquals(OrderPayActivity.class, app.activity().getClass());
        // Neither the cancelled Alipay call nor the bank page changed order 2001, which stays at
        // status 1.
        assertEquals(1, Store.n(row("orders", "indent_id", "2001"), "indent_status"));

        app.back();
        assertTrue(app.has("订单未支付,是否放弃支付？"));
        app.tap("放弃返回");
        assertEquals(OrderListActivity.class, app.activity().getClass());
    }

    /**
     * Listing com.alipay.sdk in instrumentedPackages lets Robolectric instrument PayTask so the
     * PaidAlipay shadow can replace its pay method.
     */
    @Test
    @Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.sdk")
    public void aPaymentMadeShowsTheOrderPaidAndLeadsHome() {
        Driver app = new Driver().loginAs("u1").home("c1");
        app.tap(((ViewGroup) app.find("recommend")).getChildAt(1)).tap("立即购买").tap("btnBuy").tap("提交订单");
        String id = app.activity().getIntent().getStringExtra("order_id");
        app.tap("立即支付");
        assertEquals(OrderSucessActivity.class, app.activity().getClass());
        assertEquals("订单状态: 待发货", app.text("orderInfo"));
        assertEquals("支付方式: 支付宝", app.text("payinfo"));
        JsonObject order = row("orders", "indent_id", id);
        // A paid Alipay order ends at status 2 with pay type 11.
        assertEquals("2 11", Store.n(order, "indent_status") + " " + Store.s(order, "indent_pay_type"));
        java.util.List<JsonObject> log = Driver.server().store.where("order_logs", "indent_id", id);
        // The newest log row, the last one for the order, records the payment.
        assertEquals("订单已支付", Store.s(log.get(log.size() - 1), "indent_flow_status_name"));

        app.tap("返回首页");
        assertEquals(MainFragmentActivity.class, app.activity().getClass());
    }
}
