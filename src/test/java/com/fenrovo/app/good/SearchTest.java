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
    public void searchesSortsByEachButtonPagesAndFindsNothing() {
        Driver app = new Driver().home("c1").tap("search").type("et_search", "鲜果坊").tap("btnSearch");
        SearchResGoodListActivity results = (SearchResGoodListActivity) app.activity();
        assertEquals("搜索鲜果坊结果", app.text("text_title"));
        assertEquals(20, results.getCount());
        app.scrollToEnd("listviewgoods");
        assertEquals(27, results.getCount());

        String[][] firsts = {{"价格最低", "冬瓜"}, {"价格最高", "车厘子"}, {"销量", "西红柿"}, {"综合", "红富士苹果"}};
        for (String[] sort : firsts) {
            TextView button = app.find(sort[0]);
            app.tap(button);
            assertEquals(sort[0], sort[1], results.getData().get(0).getTitle());
            assertEquals(app.activity().getResources().getColor(R.color.colorPrimary), button.getCurrentTextColor());
        }
        assertEquals("价格最低", app.text("btnJiaGe"));

        app.tap("价格最低").back().type("et_search", "苹果").tap("btnSearch");
        List<String> apples = names(((SearchResGoodListActivity) app.activity()).getData());
        assertEquals(Arrays.asList("红富士苹果", "青苹果"), apples);
        assertFalse(app.has("noData"));

        app.back().type("et_search", "榴莲").tap("btnSearch");
        assertTrue(app.has("noData"));
        assertEquals("没有找到与“榴莲”相关的商品", app.text("message"));
    }
}
