/*
 * Tests of the shop's goods list: the first category, paging, changing category, sorting, price
 * filters, empty and failing categories, and the add-to-cart button with its count and total bar.
 * The tests check both the fragment's data and the server's request log and cart rows, through the
 * Goods helpers.
 */
package com.fenrovo.app.good;

import static com.fenrovo.app.good.Goods.asked;
import static com.fenrovo.app.good.Goods.inCart;
import static com.fenrovo.app.good.Goods.list;
import static com.fenrovo.app.good.Goods.names;
import static com.fenrovo.app.Driver.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.bean.GoodItem;
import com.fenrovo.app.modules.good.ui.CarEditActivity;
import com.fenrovo.app.modules.good.ui.GoodListActivity;
import com.fenrovo.app.modules.good.ui.GoodListFragment;
import com.fenrovo.app.modules.user.ui.Activity_Check_Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(AppTestRunner.class)
public class GoodListTest {

    @Test
    public void shopTabListsTheFirstCategoryPagesToTheEndAndSwitchesCategory() {
        Driver app = new Driver().home("c1").tap("商城");
        assertEquals(GoodListActivity.class, app.activity().getClass());
        GoodListFragment list = list(app);
        // The first page holds 20 goods; scrolling to the end loads the other 7.
        assertEquals(20, list.getCount());
        assertEquals("红富士苹果", list.getData().get(0).getTitle());
        app.scrollToEnd("listview_goods");
        assertEquals(27, list.getCount());
        // Counts the list requests made so far. Scrolling again once the list is complete must not
        // send another one.
        long asked = asked("good/list");
        app.scrollToEnd("listview_goods");
        assertEquals(asked, asked("good/list"));

        app.tap("粮油副食");
        assertEquals(Arrays.asList("东北大米", "花生油"), names(list.getData()));
    }

    @Test
    public void sortsByPriceAndFiltersByPriceUntilCleared() {
        Driver app = new Driver().home("c1").tap("商城");
        GoodListFragment list = list(app);
        // Opens the sort menu and picks lowest price first.
        app.tap("排序").tap("价格最低");
        assertEquals("冬瓜", list.getData().get(0).getTitle());
        // Filters by 10 to 20 and expects three goods; the loop checks that every listed price
        // lies in that range.
        app.tap("筛选").type("editMinPrice", "10").type("editMaxPrice", "20").tap("btnSure");
        assertEquals(Arrays.asList("青苹果", "巨峰葡萄", "砂糖橘"), names(list.getData()));
        for (GoodItem item : list.getData()) {
            assertTrue(Double.parseDouble(item.getPrice()) >= 10 && Double.parseDouble(item.getPrice()) <= 20);
        }
        // Clearing the filter brings back an unfiltered first page of 20.
        app.tap("筛选").tap("btnClearAll");
        assertEquals(20, list.getCount());
        // A minimum price given alone leaves the list at a full first page of 20.
        app.tap("筛选").type("editMinPrice", "30").tap("btnSure");
        assertEquals(20, list.getCount());
    }

    @Test
    public void showsAnEmptyCategoryAndRetriesAfterAServerError() {
        // c2's first category has no goods, so the empty message is shown.
        Driver app = new Driver().home("c2").tap("商城");
        assertEquals("该分类暂无商品", app.text("message"));

        // Puts a non-numeric price on sale 401. The test expects 日用百货 to show the error message
        // and its progress dialog to be closed.
        store().find("goods", "commodity_sale_id", "401").addProperty("commodity_sale_price", "?");
        app.tap("日用百货");
        assertEquals("访问错误", app.text("message"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Restores a valid price so that the retry button can load the category.
        store().find("goods", "commodity_sale_id", "401").addProperty("commodity_sale_price", "9.9");
        app.tap("重新加载");
        assertFalse(app.has("noData"));
        assertEquals(Arrays.asList("手帕纸"), names(list(app).getData()));
    }

    @Test
    public void addsToTheCartUpToTheStockWithTheCountAndTotalBar() {
        Driver app = new Driver().loginAs("u1").home("c1").tap("商城");
        // With an empty cart, the checkout button only shows a toast.
        app.tap("去结算");
        assertEquals("当前购物车没有商品哟,请您抓紧时间选购吧O(∩_∩)O", app.toast());

        // Two taps on the banana row: the badge shows 2, the total is 2 × 9.90 = 19.80, and the
        // cart row stores 2.
        app.tap(app.inRow("海南香蕉", "btn_add_to_cart"));
        app.tap(app.inRow("海南香蕉", "btn_add_to_cart"));
        assertEquals("2", app.text("carNumber"));
        assertEquals("合计:￥19.80", app.text("text_count_price"));
        assertEquals(2, inCart("u1", "102"));

        // A third tap is refused on the screen with the maximum-count notice. No car/add request
        // is sent and the stored count stays at 2.
        long asked = asked("car/add");
        app.tap(app.inRow("海南香蕉", "btn_add_to_cart"));
        assertTrue(app.has("X 2(最多)"));
        assertEquals(asked, asked("car/add"));
        assertEquals(2, inCart("u1", "102"));

        app.back().tap("购物车");
        assertEquals(CarEditActivity.class, app.activity().getClass());

        // A logged-out driver is sent to the login screen instead of adding to the cart.
        app = new Driver().home("c1").tap("商城");
        app.tap(app.inRow("海南香蕉", "btn_add_to_cart"));
        assertEquals(Activity_Check_Account.class, app.activity().getClass());
    }
}
