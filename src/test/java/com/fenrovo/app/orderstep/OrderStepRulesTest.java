package com.fenrovo.app.orderstep;

import static com.fenrovo.app.orderstep.Checkout.ask;
import static com.fenrovo.app.orderstep.Checkout.cartCheckout;
import static com.fenrovo.app.orderstep.Checkout.near;
import static com.fenrovo.app.good.Goods.putCart;
import static com.fenrovo.app.orderstep.Checkout.row;
import static com.fenrovo.app.orderstep.Checkout.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.modules.orderstep.ui.ConfirmOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import shopserver.Store;

@RunWith(AppTestRunner.class)
public class OrderStepRulesTest {

    @Test
    public void submitNeedsAnAddressAndStockAndReportsAServerError() {
        Driver app = new Driver().loginAs("u4").home("c1");
        app.tap(((ViewGroup) app.find("recommend")).getChildAt(1)).tap("立即购买").tap("btnBuy");
        assertEquals("", app.text("text_community_address"));
        app.tap("提交订单");
        assertEquals("请选择收货地址", app.toast());

        app = new Driver().loginAs("u1");
        putCart("u1", "101", 2);
        putCart("u1", "111", 1);
        cartCheckout(app);
        row("goods", "commodity_sale_id", "101").addProperty("commodity_stock_count", 1);
        app.tap("提交订单");
        assertEquals("商品库存不足,请修改后再提交", app.toast());
        assertEquals("库存不足", ((TextView) near(app, "红富士苹果", "refundStatus")).getText());
        row("goods", "commodity_sale_id", "111").addProperty("commodity_orig_price", "?");
        app.tap("提交订单");
        assertEquals("服务器异常!", app.toast());
        assertEquals(ConfirmOrderActivity.class, app.activity().getClass());
        assertEquals(11, store().rows("orders").size());
        assertEquals(2, store().where("carts", "customer_id", "u1").size());

        row("goods", "commodity_sale_id", "111").addProperty("commodity_stock_count", 0);
        row("goods", "commodity_sale_id", "112").addProperty("commodity_stock_count", 0);
        app.tap("activityShow");
        assertFalse(app.has("选择活动商品"));
    }

    @Test
    public void theServerChecksGoodsActivitiesDeliveryRedPacketsAndPayments() {
        new Driver().loginAs("u1");
        String slot = ":2099-01-01   09:00-12:00:无备注";
        assertEquals("请选择商品", ask("orderSetp/orderSetp", "indent_commodity", " ;"));
        assertEquals("订单商品有误", ask("orderSetp/orderSetp", "indent_commodity", "m2:101.1"));
        assertEquals("订单商品有误", ask("orderSetp/orderSetp", "indent_commodity", "m1:101.0"));
        String[] form = {"address_uname", "小明", "address_phone", "13800138000", "address_area", "南山区\t3栋", "indent_pay_type", "1"};
        assertEquals("请选择配送方式", ask("orderSetp/orderSetp2", with(form, "indent_commodity", "m1:101.1:2" + slot)));
        assertEquals("未满足活动条件", ask("orderSetp/orderSetp2", with(form, "indent_commodity", "m1:101.1,s2-117.1:3" + slot)));
        assertEquals("该红包不可用", ask("orderSetp/orderSetp2", with(with(form, "indent_commodity", "m1:101.1:3" + slot), "redpacket_rela_id", "ur1")));
        assertEquals("请选择支付方式", ask("orderSetp/orderSetp2", "indent_commodity", "m1:101.1:3" + slot, "address_uname", "a", "address_phone", "1", "address_area", "b"));
        assertEquals("success", ask("orderSetp/orderSetp2", with(form, "indent_commodity", "m1:101.1:3" + slot)));

        assertEquals("该订单无需支付", ask("pay/alipay", "indent_pay_type", "11", "indent_id", "2002"));
        assertEquals("订单不存在", ask("pay/alipay", "indent_pay_type", "11", "indent_id", "2101"));
        assertEquals("请选择支付方式", ask("pay/alipay", "indent_pay_type", "1", "indent_id", "2001"));
        assertEquals("success", ask("pay/alipay", "indent_pay_type", "12", "indent_id", "2001"));
        String code = Store.s(store().rows("payments").get(0), "indent_pay_code");
        assertEquals("支付未完成", ask("pay/notify", "out_trade_no", code, "trade_status", "TRADE_SUCCESS", "total_fee", "1.00"));
        assertEquals(1, Store.n(row("orders", "indent_id", "2001"), "indent_status"));
        assertEquals("success", ask("pay/notify", "out_trade_no", code, "trade_status", "TRADE_SUCCESS", "total_fee", "62.40"));
        assertEquals("2 12", Store.n(row("orders", "indent_id", "2001"), "indent_status") + " " + Store.s(row("orders", "indent_id", "2001"), "indent_pay_type"));
    }

    private static String[] with(String[] form, String name, String value) {
        String[] out = java.util.Arrays.copyOf(form, form.length + 2);
        out[form.length] = name;
        out[form.length + 1] = value;
        return out;
    }
}
