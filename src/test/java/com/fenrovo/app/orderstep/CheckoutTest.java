/*
 * Runs checkout end to end for u1: cart or buy-now, the confirm screen, submit, and then the pay
 * screen or the order-placed screen. Each case reads the server's rows afterwards: orders, order
 * logs, stock, carts and red packets. These rows show what the confirm screen sent. Carts are
 * filled through putCart before cartCheckout opens the confirm screen, so the cart rows must exist
 * before that navigation.
 */
package com.fenrovo.app.orderstep;

import static com.fenrovo.app.orderstep.Checkout.cartCheckout;
import static com.fenrovo.app.orderstep.Checkout.near;
import static com.fenrovo.app.good.Goods.putCart;
import static com.fenrovo.app.Driver.row;
import static com.fenrovo.app.orderstep.Checkout.stock;
import static com.fenrovo.app.Driver.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.bean.OrderSetpInfo2;
import com.fenrovo.app.modules.order.ui.OrderDetailsActivity;
import com.fenrovo.app.modules.order.ui.StatusOrderActivity;
import com.fenrovo.app.modules.orderstep.ui.ConfirmOrderActivity;
import com.fenrovo.app.modules.orderstep.ui.OrderPayActivity;
import com.fenrovo.app.modules.orderstep.ui.OrderSucessActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import shopserver.Store;

@RunWith(AppTestRunner.class)
public class CheckoutTest {

    /**
     * Reads the indent id from the "__INFO_SETP2__" parcelable extra and loads that order row. It
     * works only on screens started with that extra, here the pay screen and the order-placed
     * screen.
     */
    private static JsonObject order(Driver app) {
        String id = ((OrderSetpInfo2) app.activity().getIntent().getParcelableExtra("__INFO_SETP2__")).getIndent_id();
        return row("orders", "indent_id", id);
    }

    @Test
    public void cartCheckoutGroupsGoodsPerStoreWithGiftsAndCashOnDeliveryPlacesAnOrderPerStore() {
        Driver app = new Driver().loginAs("u1");
        // Goods 101 and 201 come from two different stores, 鲜果坊 and 粮油超市, so the confirm screen
        // shows two store groups.
        putCart("u1", "101", 2);
        putCart("u1", "201", 1);
        cartCheckout(app);
        assertEquals(ConfirmOrderActivity.class, app.activity().getClass());
        assertEquals("广东省 深圳市 南山区 阳光花园3栋1201", app.text("text_community_address"));
        assertEquals("鲜果坊", app.text("text_store_name"));
        assertTrue(app.has("粮油超市"));
        // buy 2 apples, get a knife; 50 yuan of the apples' group, get bananas
        assertEquals("活动赠送商品", ((TextView) near(app, "水果刀", "refundStatus")).getText());
        assertEquals("x1", ((TextView) near(app, "香蕉", "text_confim_good_number")).getText());
        // 91.5 is both store orders together: 51.60 for the fruit store plus 39.90 for the grain
        // store, as the order rows below confirm.
        assertEquals("合计:￥91.5", app.text("text_count_price"));

        app.tap("货到付款").tap("提交订单");
        assertEquals(OrderSucessActivity.class, app.activity().getClass());
        assertEquals("订单状态: 待发货", app.text("orderInfo"));
        assertEquals("支付方式: 货到付款", app.text("payinfo"));
        assertEquals("支付金额: ￥91.50", app.text("textPayCount"));
        // One order is placed per store. The extra holds their ids joined by commas, with the
        // fruit store first, so split gives ids[0] and ids[1].
        String[] ids = ((OrderSetpInfo2) app.activity().getIntent().getParcelableExtra("__INFO_SETP2__")).getIndent_id().split(",");
        JsonObject fruit = row("orders", "indent_id", ids[0]);
        // Status 2 is the awaiting-shipment state for cash on delivery. The three goods lines are
        // the two apples plus the knife and the bananas given with them.
        assertEquals("鲜果坊 2 51.60 3", Store.s(fruit, "merchant_name") + " " + Store.n(fruit, "indent_status") + " "
                + Store.s(fruit, "indent_merchant_rprice") + " " + fruit.getAsJsonArray("merchant_commodity").size());
        assertEquals("39.90", Store.s(row("orders", "indent_id", ids[1]), "indent_merchant_rprice"));
        assertEquals("订单已提交", Store.s(row("order_logs", "indent_id", ids[1]), "indent_flow_status_name"));
        assertEquals(18, stock("101"));
        assertEquals(29, stock("201"));
        assertTrue(store().where("carts", "customer_id", "u1").isEmpty());

        app.tap("查看订单");
        assertEquals(StatusOrderActivity.class, app.activity().getClass());
        assertEquals("待发货", app.text("text_title"));
        assertTrue(app.has("红富士苹果") && app.has("东北大米"));
    }

    @Test
    public void buyNowGoesOnlineToThePayScreenOrOnDeliveryToTheOrderPlacedScreenAndItsDetails() {
        Driver app = new Driver().loginAs("u1").home("c1");
        // Opens the second entry of the recommend list, buys it now and confirms the buy sheet.
        app.tap(((ViewGroup) app.find("recommend")).getChildAt(1)).tap("立即购买").tap("btnBuy");
        assertEquals("合计:￥89.0", app.text("text_count_price"));
        app.tap("提交订单");
        assertEquals(OrderPayActivity.class, app.activity().getClass());
        assertEquals("￥89.00", app.text("txt_countMax_money"));
        // Online payment is the default, so submitting opens the pay screen with the order still
        // unpaid (status 1), and stock 202 already reads 7.
        assertEquals(1, Store.n(order(app), "indent_status"));
        assertEquals(7, stock("202"));

        // Backing out of the pay screen asks whether to give up paying. The test confirms, buys
        // again and chooses cash on delivery.
        app.back().tap("放弃返回").tap("btnBuy").tap("货到付款").tap("提交订单");
        assertEquals("订单状态: 待发货", app.text("orderInfo"));
        assertEquals("返回首页", app.text("btnFinsh"));
        JsonObject order = order(app);
        assertEquals("2 2 89.00", Store.s(order, "indent_pay_type") + " " + Store.n(order, "indent_status") + " " + Store.s(order, "indent_merchant_rprice"));
        // Stock falls from 7 to 6, so the second submission took one more unit.
        assertEquals(6, stock("202"));
        app.tap("订单详情");
        assertEquals(OrderDetailsActivity.class, app.activity().getClass());
        assertTrue(app.has("订单编号: " + Store.s(order, "indent_id")));
    }

    @Test
    public void storeActivitiesOfferTheirGoodsAndTheChosenOneJoinsTheOrderAtItsPrice() {
        Driver app = new Driver().loginAs("u1");
        putCart("u1", "101", 2);
        putCart("u1", "116", 1);
        cartCheckout(app).tap("activityShow");
        assertTrue(app.has("满额换购"));
        app.tap("加价购");
        assertTrue(app.has("赣南脐橙"));
        app.tap("确定");
        // Confirming the dialog with nothing ticked only shows a toast and adds nothing.
        assertEquals("未选择商品", app.toast());
        app.tap("activityShow").tap("加价购").tap(near(app, "青苹果", "imageLayout")).tap("确定");
        // The picked trade-up good joins the fruit group at 5.00 instead of its 12.8 list price,
        // and the total becomes 75.4.
        assertEquals("活动优惠商品:原价12.8元,现价5.00", ((TextView) near(app, "青苹果", "refundStatus")).getText());
        assertEquals("合计:￥75.4", app.text("text_count_price"));

        app.tap("提交订单");
        JsonObject order = row("orders", "indent_id", app.activity().getIntent().getStringExtra("order_id"));
        assertEquals("75.40", Store.s(order, "indent_merchant_rprice"));
        // The order's goods list holds the picked item under sale id s1-112, while stock is read
        // from goods row 112 below.
        assertTrue(order.toString().contains("\"commodity_sale_id\":\"s1-112\""));
        assertEquals(49, stock("112"));
    }

    @Test
    public void aRedPacketChosenLowersTheTotalAndIsUsedByTheOrder() {
        Driver app = new Driver().loginAs("u1");
        putCart("u1", "201", 1);
        cartCheckout(app).tap("选择红包 >");
        assertTrue(app.has("满30元可用"));
        app.tap(near(app, "满30元可用", "viewMain"));
        // 39.9 minus the 8-yuan packet is 31.9. Only the prefix of the total text is asserted.
        assertTrue(app.text("text_count_price").startsWith("合计:￥31.9"));
        assertEquals("(红包优惠:8元)", app.text("text_car_info"));
        // Choosing 不使用红包 drops the packet: the total returns to 39.9 and the discount line
        // disappears.
        app.tap("8元红包").tap("不使用红包");
        assertEquals("合计:￥39.9", app.text("text_count_price"));
        assertFalse(app.has("text_car_info"));
        app.tap("不使用红包").tap(near(app, "满30元可用", "viewMain")).tap("提交订单");

        assertEquals("￥31.90", app.text("txt_countMax_money"));
        String id = app.activity().getIntent().getStringExtra("order_id");
        assertEquals("31.90 8", Store.s(row("orders", "indent_id", id), "indent_merchant_rprice") + " "
                + Store.s(row("orders", "indent_id", id), "indent_redpacket_price"));
        JsonObject packet = row("user_redpackets", "redpacket_rela_id", "ur1");
        // After use, packet ur1 has status 2 and points at the new order.
        assertEquals("2 " + id, Store.s(packet, "redpacket_status") + " " + Store.s(packet, "indent_id"));
    }

    @Test
    public void theAddressPickedTheDeliveryTypeTimeAndRemarkGoToTheOrder() {
        Driver app = new Driver().loginAs("u1");
        putCart("u1", "101", 2);
        cartCheckout(app).tap("layout_address").tap("小红 13900139000");
        // Here the activity dialog opens straight on the list that offers 赣南脐橙, so no tab is
        // tapped. It joins at 9.90.
        app.tap("activityShow").tap(near(app, "赣南脐橙", "imageLayout")).tap("确定");
        assertTrue(app.has("活动优惠商品:原价29.9元,现价9.90"));
        assertEquals("广东省 广州市 天河区 翠湖苑8栋502", app.text("text_community_address"));
        app.tap("layoutPeiSongType").pick("商家配送").tap("OK");
        assertEquals("商家配送", app.text("text_peisong_type"));
        app.tap("layoutPeisongTime");
        // The first NumberPicker's first displayed value is passed as the day together with the
        // 14:00-18:00 slot. The time text is kept so it can be compared with the stored order.
        app.pick(Driver.all(app.windows().get(0), NumberPicker.class).get(0).getDisplayedValues()[0], "14:00-18:00").tap("OK");
        String time = app.text("text_peisong_time");
        assertTrue(time, time.endsWith("   14:00-18:00"));
        app.type("editMark", "放门口").tap("提交订单");

        JsonObject order = row("orders", "indent_id", app.activity().getIntent().getStringExtra("order_id"));
        // The server stores district and street joined by a tab, while the screen joins them with
        // a space. The merchant delivery type is stored as 1.
        assertEquals("小红 13900139000 广东省 广州市 天河区\t翠湖苑8栋502", Store.s(order, "address_uname") + " "
                + Store.s(order, "address_phone") + " " + Store.s(order, "address_area"));
        assertEquals("1 " + time + " 放门口", Store.s(order, "indent_deliver_type") + " " + Store.s(order, "indent_deliver_time") + " " + Store.s(order, "indent_remark"));
    }
}
