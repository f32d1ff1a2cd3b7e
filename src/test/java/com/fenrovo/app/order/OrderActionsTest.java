/*
 * Checks the order actions: cancel with a reason, pay, refund from details, confirm receipt, and
 * details opened by id. Each test logs in u1, opens a tab through Orders.me and acts through
 * dialogs. It then reads the order row and its log, each entry written as "status name:desc", from
 * the server's store through Orders. In the refusal cases the stored order is changed after the
 * list loads, so the server refuses while the screen still offers the action.
 */
package com.fenrovo.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.modules.order.ui.DeliveryActivity;
import com.fenrovo.app.modules.order.ui.OrderDetailsActivity;
import com.fenrovo.app.modules.orderstep.ui.OrderPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(AppTestRunner.class)
public class OrderActionsTest {

    private static String last(List<String> log) {
        // Returns the newest entry, since Orders.log lists rows oldest first. Throws if the log is
        // empty.
        return log.get(log.size() - 1);
    }

    @Test
    public void cancelTakesTheReasonPickedAndIsRefusedOnceTheOrderMovedOn() {
        Driver app = new Driver().loginAs("u1").home("c1");
        Orders.me(app).tap("btnWaitFahuo");
        // cash on delivery (2003): the order can still be cancelled
        app.tap("取消订单").tap("信息填写错误").tap("取消订单");
        assertEquals("取消成功", app.toast());
        assertTrue(app.has("已取消"));
        // Cancelling sets indent_status to 0 and logs the chosen reason.
        assertEquals(0, Orders.status("2003", "indent_status"));
        assertEquals("订单已取消:信息填写错误", last(Orders.log("2003")));

        Orders.me(app.up()).tap("btnWaitPay");
        Orders.order("2001").addProperty("indent_status", 2);
        app.tap("取消订单").tap("取消订单");
        assertEquals("该订单不能取消", app.toast());
        assertTrue(app.has("待付款"));
        // The refused cancel adds no log row, so the order still has exactly one.
        assertEquals(1, Orders.log("2001").size());
    }

    @Test
    public void reopeningTheCancelDialogSendsTheReasonItShowsChecked() {
        Driver app = new Driver().loginAs("u1").home("c1");
        Orders.me(app).tap("btnWaitPay");
        // The reason picked before closing is dropped. Reopening shows 不想买了 checked, and that is
        // the reason sent.
        app.tap("取消订单").tap("信息填写错误").tap("关闭窗口");
        app.tap("取消订单").tap("取消订单");
        assertEquals("取消成功", app.toast());
        assertEquals("订单已取消:不想买了", last(Orders.log("2001")));
    }

    @Test
    public void payOpensThePayScreenForTheOrderAndItsTotal() {
        Driver app = new Driver().loginAs("u1").home("c1");
        Orders.me(app).tap("btnWaitPay").tap("去支付");
        assertEquals(OrderPayActivity.class, app.activity().getClass());
        Intent intent = app.activity().getIntent();
        // The pay screen receives the list fragment's name as its action, the order id, and the
        // total with two decimals.
        assertEquals("OrderListFragment", intent.getAction());
        assertEquals("2001", intent.getStringExtra("order_id"));
        assertEquals("62.40", intent.getStringExtra("price_key"));
        assertTrue(app.has("￥62.40"));
    }

    @Test
    public void detailsAskForARefundAndShowItsLog() {
        Driver app = new Driver().loginAs("u1").home("c1");
        // layout_my_order lists all orders; 东北大米 is in order 2002.
        Orders.me(app).tap("layout_my_order").tap("东北大米");
        assertEquals(OrderDetailsActivity.class, app.activity().getClass());
        assertTrue(app.has("订单编号: 2002") && app.has("支付方式: 支付宝") && app.has("待发货"));
        app.tap("申请退款").tap("卖家缺货").tap("申请退款");
        assertEquals("申请已提交", app.toast());
        assertTrue(app.has("申请退款中"));
        // Asking for a refund sets indent_refund_status to 20 and logs the reason.
        assertEquals(20, Orders.status("2002", "indent_refund_status"));
        assertEquals("申请退款:卖家缺货", last(Orders.log("2002")));

        app.tap("退款进度");
        assertEquals(DeliveryActivity.class, app.activity().getClass());
        assertTrue(app.has("申请退款") && app.has("订单已支付") && app.has("配送方式: 商家配送"));
        app.up().up();
        // the list took the change from the details screen
        assertEquals(20, Orders.page(app).getData().get(1).getIndent_refund_status());
    }

    @Test
    public void confirmingReceiptCompletesTheOrder() {
        Driver app = new Driver().loginAs("u1").home("c1");
        Orders.me(app).tap("btnWaitShouhuo").tap("确认收货").tap("确认");
        assertTrue(app.has("交易完成") && app.has("评价订单"));
        assertEquals(4, Orders.status("2004", "indent_status"));
        // Confirming receipt logs an empty description after the colon.
        assertEquals("已确认收货:", last(Orders.log("2004")));
    }

    @Test
    public void aConfirmationTheServerRefusesLeavesTheOrderToReceive() {
        Driver app = new Driver().loginAs("u1").home("c1");
        Orders.me(app).tap("btnWaitShouhuo");
        Orders.order("2004").addProperty("indent_status", 2);
        app.tap("确认收货").tap("确认");
        assertEquals("该订单不能确认收货", app.toast());
        assertFalse(app.has("交易完成"));
        assertEquals(2, Orders.status("2004", "indent_status"));
    }

    @Test
    public void detailsByIdShowThePickupCodeTheDeliveryAndTheRefundProgress() {
        Driver app = new Driver().loginAs("u1").home("c1");
        // Order 2005 shows its pickup code. After its delivery type is set to "2", it shows
        // platform delivery. Order 2010 has a refund in progress.
        app.start(details("2005")).tap("取货码");
        assertTrue(app.has("取货码 : 836521"));

        Orders.order("2005").addProperty("indent_deliver_type", "2");
        app.start(details("2005")).tap("查看配送");
        assertEquals(DeliveryActivity.class, app.activity().getClass());
        assertTrue(app.has("配送方式: 平台配送") && app.has("订单已支付"));

        app.start(details("2010")).tap("查看进度");
        assertEquals(DeliveryActivity.class, app.activity().getClass());
        assertTrue(app.has("申请退款中") && app.has("订单编号: 2010"));
    }

    private static Intent details(String id) {
        // The details screen is opened by id alone through the "order_id" extra.
        return new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("order_id", id);
    }
}
