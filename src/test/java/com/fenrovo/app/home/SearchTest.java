/*
 * Tests the search screen opened from home. It opens results with the keyword, refuses an empty
 * keyword, and keeps a history in the device database, newest first and without duplicates.
 * History entries can be deleted one at a time or all together. Each check compares the rows drawn
 * on screen with the rows stored through SugarRecord.
 */
package com.fenrovo.app.home;

import static com.fenrovo.app.home.Steps.screenOf;
import static com.fenrovo.app.home.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.bean.SearchItem;
import com.orm.SugarRecord;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** Searching from the home page, and the search history kept on the device. */
@RunWith(AppTestRunner.class)
public class SearchTest {

    /**
     * Returns the intent the search button starts; for an empty keyword the test expects null.
     */
    private static Intent search(Driver app, String key) {
        app.type("et_search", key);
        return tap(app, "btnSearch");
    }

    private static List<String> history(Driver app) {
        // Reads the rows drawn in the history list; when there is any history, the last row is the
        // clear-all entry.
        ListView list = app.find("listHistory");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    private static List<String> stored() {
        List<String> names = new ArrayList<>();
        // Rows are read newest first, the same order as the screen.
        for (SearchItem item : SugarRecord.listAll(SearchItem.class, "time desc")) {
            names.add(item.getName());
        }
        return names;
    }

    @Test
    public void searchOpensTheResultsAndKeepsTheKeywordNewestFirst() {
        Driver app = new Driver().home("c1").tap("search");
        assertEquals("SearchActivity", app.activity().getClass().getSimpleName());
        assertEquals(0, history(app).size());

        Intent results = search(app, "苹果");
        assertEquals("SearchResGoodListActivity", screenOf(results));
        assertEquals("苹果", results.getStringExtra("key_word"));
        search(app, "牛奶");
        // Searching 苹果 again moves it to the front instead of storing it twice.
        search(app, "苹果");
        assertEquals("[苹果, 牛奶, 清空记录]", history(app).toString());
        assertEquals("[苹果, 牛奶]", stored().toString());

        // Tapping a history entry searches it again, and the history still shows the same order on
        // return.
        assertEquals("牛奶", tap(app, "牛奶").getStringExtra("key_word"));
        app.tap("btnBack").tap("search");
        assertEquals("[苹果, 牛奶, 清空记录]", history(app).toString());
    }

    @Test
    public void emptyKeywordIsRefusedAndHistoryEntriesCanBeDeleted() {
        Driver app = new Driver().home("c1").tap("search");
        assertEquals(null, search(app, ""));
        assertEquals("请输入搜索内容", app.toast());
        assertTrue(stored().isEmpty());

        search(app, "大米");
        search(app, "面粉");
        search(app, "鸡蛋");
        // A long press asks to confirm the deletion; deleting 面粉 keeps the other two in their
        // order, on screen and in storage.
        app.longPress("面粉");
        assertTrue(app.has("否是删除记录"));
        app.tap("删除");
        assertEquals("[鸡蛋, 大米, 清空记录]", history(app).toString());
        assertEquals("[鸡蛋, 大米]", stored().toString());

        // Clearing removes every row from the screen and the database, and hides the clear-all
        // entry.
        app.tap("清空记录");
        assertEquals(0, history(app).size());
        assertFalse(app.has("清空记录"));
        assertTrue(stored().isEmpty());
    }
}
