/*
 * Covers submissions the confirm screen refuses: no address, stock that runs out after the screen
 * loaded, and a server error. Each refusal leaves the user on the confirm screen. The test then
 * shows that goods without stock drop out of the activity picker.
 */
package com.fenrovo.app.orderstep;

import static com.fenrovo.app.orderstep.Checkout.cartCheckout;
import static com.fenrovo.app.orderstep.Checkout.near;
import static com.fenrovo.app.good.Goods.putCart;
import static com.fenrovo.app.Driver.row;
import static com.fenrovo.app.Driver.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.modules.orderstep.ui.ConfirmOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class OrderStepRulesTest {

    @Test
    public void submitNeedsAnAddressAndStockAndReportsAServerError() {
        Driver app = new Driver().loginAs("u4").home("c1");
        app.tap(((ViewGroup) app.find("recommend")).getChildAt(1)).tap("立即购买").tap("btnBuy");
        // u4 has no saved address, so the address field is empty and submitting only shows a
        // toast.
        assertEquals("", app.text("text_community_address"));
        app.tap("提交订单");
        assertEquals("请选择收货地址", app.toast());

        app = new Driver().loginAs("u1");
        putCart("u1", "101", 2);
        putCart("u1", "111", 1);
        cartCheckout(app);
        // The stock is lowered after the confirm screen has loaded, so only the submit call meets
        // the shortage. The screen then marks the apples 库存不足.
        row("goods", "commodity_sale_id", "101").addProperty("commodity_stock_count", 1);
        app.tap("提交订单");
        assertEquals("商品库存不足,请修改后再提交", app.toast());
        assertEquals("库存不足", ((TextView) near(app, "红富士苹果", "refundStatus")).getText());
        row("goods", "commodity_sale_id", "111").addProperty("commodity_orig_price", "?");
        app.tap("提交订单");
        assertEquals("服务器异常!", app.toast());
        assertEquals(ConfirmOrderActivity.class, app.activity().getClass());
        // The failed submissions added no order: the store still holds 11, and both u1 cart rows
        // remain.
        assertEquals(11, store().rows("orders").size());
        assertEquals(2, store().where("carts", "customer_id", "u1").size());

        row("goods", "commodity_sale_id", "111").addProperty("commodity_stock_count", 0);
        row("goods", "commodity_sale_id", "112").addProperty("commodity_stock_count", 0);
        // With 111 and 112 out of stock, opening the activity dialog no longer offers a goods
        // choice.
        app.tap("activityShow");
        assertFalse(app.has("选择活动商品"));
    }
}
