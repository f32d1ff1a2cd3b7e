/*
 * Drives the cart of u1. It covers the shop tab's count and total, quantity changes bounded by
 * stock and by one, deleting one item, the selected items or the whole cart, refusing over-stock
 * items at checkout, and handing the selection to order confirmation. Goods' putCart, inCart and
 * cart seed and read the server cart. The shop list activity is kept so that its count and total
 * can be read after the edit screen changes them.
 */
package com.fenrovo.app.good;

import static com.fenrovo.app.good.Goods.cart;
import static com.fenrovo.app.good.Goods.inCart;
import static com.fenrovo.app.good.Goods.putCart;
import static com.fenrovo.app.Driver.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.R;
import com.fenrovo.app.modules.good.ui.CarEditActivity;
import com.fenrovo.app.modules.good.ui.GoodListActivity;
import com.fenrovo.app.modules.orderstep.ui.ConfirmOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import shopserver.Store;

@RunWith(AppTestRunner.class)
public class CartTest {

    @Test
    public void editsQuantitiesWithinStockRemovesAnItemAndChecksOutTheSelection() {
        Driver app = new Driver().loginAs("u1");
        putCart("u1", "101", 2);
        putCart("u1", "102", 1);
        putCart("u1", "201", 3);
        app.home("c1").tap("商城");
        // The count is the sum of the quantities: 2 + 1 + 3 = 6.
        assertEquals("6", app.text("carNumber"));
        assertEquals("合计:￥181.2", app.text("text_count_price"));
        Activity list = app.activity();
        app.tap("去结算");
        assertEquals(CarEditActivity.class, app.activity().getClass());
        assertEquals(3, ((ListView) app.find("list_car_good")).getAdapter().getCount());

        // 102 starts at 1 with a stock of 2, so the first add succeeds and the second is refused
        // with the stock message.
        app.tap(app.inRow("海南香蕉", "btn_add"));
        assertEquals(2, inCart("u1", "102"));
        app.tap(app.inRow("海南香蕉", "btn_add"));
        assertEquals("当前商品库存仅有2件，不能再加啦", app.toast());
        app.tap(app.inRow("红富士苹果", "btn_delete"));
        assertEquals(1, inCart("u1", "101"));
        // 101 is down to 1, so the next decrease is refused and the quantity stays 1.
        app.tap(app.inRow("红富士苹果", "btn_delete"));
        assertEquals("不能再减~(≧▽≦)~啦啦啦", app.toast());
        assertEquals(1, inCart("u1", "101"));

        app.tap(app.inRow("东北大米", "btnDeleteItem"));
        assertTrue(app.has("确定删除?"));
        app.tap("confirm_button");
        assertEquals("删除成功", app.toast());
        assertNull(cart("u1", "201"));
        assertEquals(2, ((ListView) app.find("list_car_good")).getAdapter().getCount());

        // This selectAll tap leaves nothing selected, so checkout is refused until 红富士苹果 is
        // ticked.
        app.tap("selectAll").tap("去结算");
        assertEquals("请选择要结算的商品", app.toast());
        app.tap(app.inRow("红富士苹果", "checkbox_select"));
        assertEquals("1", ((TextView) list.findViewById(R.id.carNumber)).getText().toString());
        // Only 101 at quantity 1 is selected, so the list shows 1 and 25.8.
        assertEquals("合计:￥25.8", ((TextView) list.findViewById(R.id.text_count_price)).getText().toString());
        app.tap("去结算");
        assertEquals(ConfirmOrderActivity.class, app.activity().getClass());
        // The confirmation screen gets the selection in __INFO, exactly as "m1:101.1;", and 101's
        // cart row id in IDS_ORDER.
        assertEquals("m1:101.1;", app.activity().getIntent().getStringExtra("__INFO"));
        assertEquals(Store.s(cart("u1", "101"), "shopcart_id"), app.activity().getIntent().getStringExtra("IDS_ORDER"));
    }

    @Test
    public void refusesOverStockItemsDeletesTheSelectedAndClearsTheCart() {
        Driver app = new Driver().loginAs("u1");
        putCart("u1", "203", 5);
        putCart("u1", "301", 1);
        putCart("u1", "302", 1);
        app.home("c1").tap("商城").tap("去结算");
        // 203 at quantity 5 is over its stock of 2, and the cart also shows an item as 无货.
        assertTrue(app.has("库存仅剩2件,请减少数量"));
        assertTrue(app.has("无货"));
        app.tap(app.inRow("东北大米", "checkbox_select")).tap("去结算");
        // Checking out the over-stock 东北大米 is refused with its remaining stock.
        assertEquals("东北大米,仅剩2件，请重新选择购买数量", app.toast());

        // The second tap unticks 东北大米, so deleting the selection removes 301 while 203 stays at 5.
        app.tap(app.inRow("东北大米", "checkbox_select")).tap("删除选中").tap("confirm_button");
        assertNull(cart("u1", "301"));
        assertEquals(5, inCart("u1", "203"));

        // Clearing the cart empties u1's carts on the server, returns to the list and resets the
        // count to 0.
        app.tap("清空购物车").tap("confirm_button");
        assertEquals(GoodListActivity.class, app.activity().getClass());
        assertTrue(store().where("carts", "customer_id", "u1").isEmpty());
        assertEquals("0", app.text("carNumber"));
    }

    @Test
    public void deletesASelectedOverStockItemAndPostsTheSelectedTotalOnAQuantityChange() {
        Driver app = new Driver().loginAs("u1");
        putCart("u1", "101", 2);
        putCart("u1", "203", 5);
        putCart("u1", "302", 1);
        app.home("c1").tap("商城");
        Activity list = app.activity();
        // Deleting the selection must remove only 203 and leave 101 at 2, so after these taps
        // 红富士苹果 is not selected.
        app.tap("去结算").tap(app.inRow("东北大米", "checkbox_select")).tap(app.inRow("红富士苹果", "checkbox_select"));
        app.tap("删除选中").tap("confirm_button");
        assertNull(cart("u1", "203"));
        assertEquals(2, inCart("u1", "101"));

        // Ticking 101 again and adding one makes 3, so the list shows 3 and 3 × 25.8 = 77.4.
        app.tap(app.inRow("红富士苹果", "checkbox_select")).tap(app.inRow("红富士苹果", "btn_add"));
        assertEquals(3, inCart("u1", "101"));
        assertEquals("3", ((TextView) list.findViewById(R.id.carNumber)).getText().toString());
        assertEquals("合计:￥77.4", ((TextView) list.findViewById(R.id.text_count_price)).getText().toString());
    }
}
