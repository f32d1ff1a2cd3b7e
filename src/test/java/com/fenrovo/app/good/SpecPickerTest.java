/*
 * Tests the spec picker opened from a good's details. Stock and price follow the chosen spec
 * values, the quantity is held between 1 and the stock, and adding puts the chosen sale into the
 * cart. Buying now opens order confirmation, and a logged-out user is sent to login.
 */
package com.fenrovo.app.good;

import static com.fenrovo.app.good.Goods.inCart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;

import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.modules.orderstep.ui.ConfirmOrderActivity;
import com.fenrovo.app.modules.user.ui.Activity_Check_Account;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class SpecPickerTest {

    @Test
    public void picksSpecValuesWithStockPerSkuAndAddsTheChosenQuantity() {
        Driver app = new Driver().loginAs("u1").home("c1").tap("商城").tap("红富士苹果").tap("加入购物车");
        assertEquals("￥25.8", app.text("text_price"));
        assertEquals("库存20件", app.text("text_good_no"));

        // The 特级 grade alone has no stock, so the plus button is refused with a toast.
        app.tap("特级");
        assertEquals("没有库存", app.text("text_good_no"));
        app.tap("btnAddNumber");
        assertEquals("当前商品库存为0,无法购买", app.toast());

        // Choosing 5kg along with 特级 picks a sale priced 59.0 with stock 3. Two plus taps reach 3,
        // and a third is refused at the stock.
        app.tap("5kg");
        assertEquals("￥59.0", app.text("text_price"));
        assertEquals("库存3件", app.text("text_good_no"));
        app.tap("btnAddNumber").tap("btnAddNumber");
        assertEquals("3", app.text("textNumber"));
        app.tap("btnAddNumber");
        assertEquals("这个规格的商品库存仅剩3件啦,赶紧去下单吧~(≧▽≦)", app.toast());
        // Three minus taps go 3 → 2 → 1; the third is refused, because the quantity never drops
        // below 1.
        app.tap("btn_delete").tap("btn_delete").tap("btn_delete");
        assertEquals("1", app.text("textNumber"));
        assertEquals("不能再减~(≧▽≦)", app.toast());

        // Tapping the chosen 特级 again unselects it, so plus asks for a grade. Tapping it once more
        // selects it, and plus makes the quantity 2 before adding.
        app.tap("特级").tap("btnAddNumber");
        assertEquals("请选择等级", app.toast());
        app.tap("特级").tap("btnAddNumber").tap("btnAddCar");
        assertEquals("添加成功", app.toast());
        assertFalse(app.has("btnAddCar"));
        // Sale 105 is the chosen grade and weight. The picker closes, and the badge follows the 2
        // added.
        assertEquals(2, inCart("u1", "105"));
        assertEquals("2", app.text("carNumber"));
    }

    @Test
    public void aClearedQuantityCountsAsNoneWhenPlusOrASpecValueIsTapped() {
        Driver app = new Driver().loginAs("u1").home("c1").tap("商城").tap("红富士苹果").tap("加入购物车");
        // A cleared quantity counts as 0: plus makes it 1, and choosing 5kg with the field empty
        // resets it to 1, with 5kg's stock of 10.
        app.type("textNumber", "").tap("btnAddNumber");
        assertEquals("1", app.text("textNumber"));
        app.type("textNumber", "").tap("5kg");
        assertEquals("库存10件", app.text("text_good_no"));
        assertEquals("1", app.text("textNumber"));
    }

    @Test
    public void buyNowOpensTheOrderConfirmationWithTheGoodOrTheChosenSku() {
        Driver app = new Driver().loginAs("u1").home("c1");
        // The second recommended good, 花生油, has no specs, so the picker shows no spec area.
        app.tap(((ViewGroup) app.find("recommend")).getChildAt(1));
        assertEquals("花生油", app.text("good_titls"));
        app.tap("立即购买");
        assertFalse(app.has("layout_spec_content"));
        app.tap("btnBuy");
        assertEquals(ConfirmOrderActivity.class, app.activity().getClass());
        // The extra ends with the sale id and the count after a dot: sale 202 with count 1 here,
        // and 203 with count 2 after one plus below.
        assertEquals("m2:202.1", app.activity().getIntent().getStringExtra("__INFO"));

        app = new Driver().loginAs("u1").home("c1");
        app.tap(((ViewGroup) app.find("recommend")).getChildAt(0)).tap("立即购买").tap("10kg");
        assertEquals("库存2件", app.text("text_good_no"));
        app.tap("btnAddNumber").tap("btnBuy");
        assertEquals("m2:203.2", app.activity().getIntent().getStringExtra("__INFO"));

        // A logged-out user is sent to login, and no cart row is written.
        app = new Driver().home("c1").tap("tejia").tap("加入购物车").tap("btnAddCar");
        assertEquals(Activity_Check_Account.class, app.activity().getClass());
        assertEquals(0, inCart("u1", "102"));
    }
}
