/*
 * Tests the shop screen reached from a good's details: its four tabs, its first goods, the
 * all-goods page, the contact and details screens, and the right drawer's entry into a goods list.
 */
package com.fenrovo.app.good;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.modules.good.ui.SearchResGoodListActivity;
import com.fenrovo.app.modules.shops.ui.Activity_Shops;
import com.fenrovo.app.modules.shops.ui.Activity_Shops_Cantact;
import com.fenrovo.app.modules.shops.ui.Activity_Shops_Details;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class ShopTest {

    @Test
    public void theDetailsShopButtonOpensTheShopWithItsTabsDrawerContactAndDetails() {
        Driver app = new Driver().home("c1").tap("商城").tap("红富士苹果").tap("店铺");
        assertEquals(Activity_Shops.class, app.activity().getClass());
        for (String tab : new String[]{"商家首页", "全部商品", "最新上架", "优惠活动"}) {
            // The tab label is passed as the message, so a failing check names the missing tab.
            assertTrue(tab, app.has(tab));
        }
        assertTrue(app.has("【官方正品】君乐宝奶粉3段 超级金装婴儿奶粉三段牛奶粉800g*6罐"));
        // Page 1 of the shop pager is the all-goods page.
        app.page("shops_pager", 1);
        assertTrue(app.has("all_goods_title"));

        app.tap("联系商家");
        assertEquals(Activity_Shops_Cantact.class, app.activity().getClass());
        app.back().tap("店铺详情");
        assertEquals(Activity_Shops_Details.class, app.activity().getClass());
        app.back();

        ((DrawerLayout) app.find("drawer_layout")).openDrawer(Gravity.RIGHT, false);
        // settle() lets the drawer finish opening before its entry is tapped.
        app.settle().tap("item2");
        SearchResGoodListActivity results = (SearchResGoodListActivity) app.activity();
        assertEquals(20, results.getCount());
        // 手帕纸 is the only good of c2's 日用百货 category in GoodListTest, and it must not be among
        // these results.
        assertFalse(Goods.names(results.getData()).contains("手帕纸"));
    }
}
