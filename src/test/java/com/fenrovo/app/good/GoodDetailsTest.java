/*
 * Robolectric tests that drive the app from a community's home screen into the goods details
 * screen. They check prices, the carousel, the promotion popup and the web pages in the inner
 * pager. They also check review paging, the seckill layout and how the cart badge behaves. Each
 * test builds its own Driver and reads the server's rows through the Goods helpers.
 */
package com.fenrovo.app.good;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrovo.app.App;
import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.R;
import com.fenrovo.app.modules.good.ui.Activity_GoodDetails;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(AppTestRunner.class)
public class GoodDetailsTest {

    @Test
    public void listOpensDetailsWithCarouselPricesPromotionsPagesAndPagedReviews() {
        // Opens community c1's home, switches to the shop tab, then opens the good by its row
        // title.
        Driver app = new Driver().home("c1").tap("商城").tap("红富士苹果");
        assertEquals(Activity_GoodDetails.class, app.activity().getClass());
        assertEquals("￥25.8", app.text("money"));
        assertEquals("￥29.8", app.text("discount"));
        assertTrue(app.has("state"));
        assertEquals("133", app.text("sales"));
        // The carousel's adapter holds three images for this good.
        assertEquals(3, ((ViewPager) app.find("viewflow")).getAdapter().getCount());
        // The countdown appears only for seckill goods; the second test checks the opposite case.
        assertFalse(app.has("timerText"));

        // The promotion popup must close through back() before the pager below can be inspected.
        app.tap("促销活动");
        assertTrue(app.has("colse"));
        assertTrue(app.has("满50元赠送香蕉一把"));
        app.back();

        ViewGroup pages = app.find("viewPager");
        // A set is used, so the check holds whatever order the pager keeps its web pages in.
        Set<String> urls = new HashSet<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            urls.add(shadowOf((WebView) pages.getChildAt(i).findViewById(R.id.webView)).getLastLoadedUrl());
        }
        String detail = App.GOOD_IMG + "goods/detail.html?commodity_id=p1";
        String param = App.GOOD_IMG + "goods/param.html?commodity_id=p1";
        assertEquals(new HashSet<>(Arrays.asList(detail, param)), urls);

        // Page index 2 of the inner pager is the reviews page.
        app.page("viewPager", 2);
        ListView reviews = app.find("estimate_list");
        // The first page shows 10 reviews; scrolling to the end loads the last 2 (12 in all). A
        // second scroll adds nothing, because there is nothing left to load.
        assertEquals(10, reviews.getAdapter().getCount());
        assertEquals("张*红", app.text("estimate_name"));
        assertEquals("很甜，包装也好", app.text("estimate_text"));
        app.scrollToEnd("estimate_list");
        assertEquals(12, reviews.getAdapter().getCount());
        app.scrollToEnd("estimate_list");
        assertEquals(12, reviews.getAdapter().getCount());
        // Leaving the reviews page and coming back restarts from the first page, so the count
        // drops back to 10 and the first reviewer is shown again.
        app.page("viewPager", 0).page("viewPager", 2);
        assertEquals(10, ((ListView) app.find("estimate_list")).getAdapter().getCount());
        assertEquals("张*红", app.text("estimate_name"));
    }

    @Test
    public void seckillGoodsCountDownAtTheSeckillPriceAndGoodsWithoutReviewsListNone() {
        // The home screen's seckill entry opens its good straight at the seckill price.
        Driver app = new Driver().home("c1").tap("tejia");
        assertEquals("海南香蕉", app.text("good_titls"));
        assertTrue(app.has("timerText"));
        assertFalse(app.has("favorable"));
        assertEquals("￥ 9.9", app.text("priceMiao"));
        assertEquals("原价￥19.8", app.text("miaoDesc"));
        app.page("viewPager", 2);
        assertEquals("*明", app.text("estimate_name"));

        // Goes back to the home screen and opens the first recommended good, which has no
        // promotion and no reviews.
        app.back().tap(((ViewGroup) app.find("recommend")).getChildAt(0));
        assertEquals("东北大米", app.text("good_titls"));
        assertFalse(app.has("activityContent"));
        app.page("viewPager", 2);
        // A good without reviews leaves the review list with no adapter at all, not an empty one.
        assertEquals(null, ((ListView) app.find("estimate_list")).getAdapter());
    }

    @Test
    public void aClosedDetailsScreenNoLongerFollowsTheCartCount() {
        Driver app = new Driver().loginAs("u1");
        // The cart row is written straight into the store before the details screen opens, so the
        // badge starts at 1.
        Goods.putCart("u1", "102", 1);
        app.home("c1").tap("商城").tap("红富士苹果");
        TextView closed = app.find("carNumber");
        assertEquals("1", closed.getText().toString());
        // The badge view is kept from the closed details screen. Adding a banana through the cart
        // screen must not change it.
        app.back().tap("去结算").tap(app.inRow("海南香蕉", "btn_add"));
        assertEquals("1", closed.getText().toString());
    }
}
