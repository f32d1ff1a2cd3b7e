/*
 * Tests searching goods by keyword: the results screen's title and paging, sorting by price with
 * the button's color and label, narrowing to matching titles, and the empty message when nothing
 * matches.
 */
package com.fenrovo.app.good;

import static com.fenrovo.app.good.Goods.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.R;
import com.fenrovo.app.modules.good.ui.SearchResGoodListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

@RunWith(AppTestRunner.class)
public class SearchTest {

    @Test
    public void searchesSortsByPricePagesAndFindsNothing() {
        Driver app = new Driver().home("c1").tap("search").type("et_search", "鲜果坊").tap("btnSearch");
        SearchResGoodListActivity results = (SearchResGoodListActivity) app.activity();
        assertEquals("搜索鲜果坊结果", app.text("text_title"));
        // The results page 20 at a time; scrolling to the end loads the other 7.
        assertEquals(20, results.getCount());
        app.scrollToEnd("listviewgoods");
        assertEquals(27, results.getCount());

        TextView price = app.find("价格最低");
        // Tapping price sort puts the cheapest good first, colors the tapped label with
        // colorPrimary and relabels the price button to its next order.
        app.tap(price);
        assertEquals("冬瓜", results.getData().get(0).getTitle());
        assertEquals(app.activity().getResources().getColor(R.color.colorPrimary), price.getCurrentTextColor());
        assertEquals("价格最高", app.text("btnJiaGe"));

        // back() returns to the search screen, where a new keyword opens a new results screen.
        app.back().type("et_search", "苹果").tap("btnSearch");
        List<String> apples = names(((SearchResGoodListActivity) app.activity()).getData());
        assertEquals(Arrays.asList("红富士苹果", "青苹果"), apples);
        assertFalse(app.has("noData"));

        // A keyword that matches nothing shows the no-data view with the keyword in its message.
        app.back().type("et_search", "榴莲").tap("btnSearch");
        assertTrue(app.has("noData"));
        assertEquals("没有找到与“榴莲”相关的商品", app.text("message"));
    }
}
