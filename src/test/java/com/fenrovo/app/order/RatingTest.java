/*
 * Drives the order-rating screens against the test shop server and then checks what the server
 * stored. User u1 rates order 2006 from the to-rate list, and the test checks the screens that
 * follow, the order's comment status and one review row per good. The test then checks that the
 * order has left the to-rate list and that both reviews appear under the user's comments. A second
 * case shows the empty comment list for u3 and its back link.
 */
package com.fenrovo.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.modules.order.ui.SendEstimateActivity;
import com.fenrovo.app.modules.user.ui.MyCommentListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import shopserver.Store;

@RunWith(AppTestRunner.class)
public class RatingTest {

    @Test
    public void ratingAnOrderReviewsEachGoodAndTakesItOffTheToRateList() {
        Driver app = new Driver().loginAs("u1").home("c1");
        Orders.me(app).tap("btnWaitPingjia").tap("评价订单");
        assertEquals(SendEstimateActivity.class, app.activity().getClass());
        // Only the first good's rating bar is set; the second good keeps its default score, 5 in
        // the row checked below.
        app.stars("estimate_RatingBar", 4);
        app.type("good_estimate", "米很香").tap("checkbox_select_alipay").tap("提交评价");
        assertTrue(app.has("查看订单"));
        assertFalse(app.has("评价订单"));
        assertEquals(1, Orders.status("2006", "indent_comment_status"));
        // The rows are sorted by sale id before comparing, so 201 is always index 0 and 301 index
        // 1, whatever order where() returns them in.
        List<JsonObject> reviews = Driver.store().where("reviews", "indent_id", "2006");
        assertEquals(2, reviews.size());
        reviews.sort((a, b) -> Store.s(a, "commodity_sale_id").compareTo(Store.s(b, "commodity_sale_id")));
        // the first good rated 4 with a text, anonymously; the other left at the default
        assertEquals("201 4 米很香 匿名用户", line(reviews.get(0)));
        // The second good has no text, so line() joins an empty comment_desc and leaves two spaces
        // between 5 and the name.
        assertEquals("301 5  匿名用户", line(reviews.get(1)));

        // up() leads back to the order screen. The to-rate list now shows "暂无订单", so 2006 was the
        // only order waiting for a rating.
        Orders.me(app.up()).tap("btnWaitPingjia");
        assertTrue(app.has("暂无订单"));
        Orders.me(app.up()).tap("btnMyComment");
        assertEquals(MyCommentListActivity.class, app.activity().getClass());
        // The unrated good 抽纸 is listed with the default good-review text, beside the text typed
        // for the first good.
        assertTrue(app.has("米很香") && app.has("抽纸") && app.has("评价方为及时作出评价，默认好评!"));
    }

    private static String line(JsonObject review) {
        return Store.s(review, "commodity_sale_id") + " " + Store.s(review, "comment_score") + " "
                + Store.s(review, "comment_desc") + " " + Store.s(review, "customer_name");
    }

    @Test
    public void myCommentsSayWhenThereAreNone() {
        Driver app = new Driver().loginAs("u3").home("c1");
        Orders.me(app).tap("btnMyComment");
        assertTrue(app.has("暂无评论"));
        app.tap("返回上一页");
        assertTrue(app.has("layout_my_order"));
    }
}
