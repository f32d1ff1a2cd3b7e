/*
 * Checks the topic screens reached from the home page through Driver, each run signed in as u1 in
 * community c1. The first test opens the topic list and makes sure it shows topics but not the
 * feed post FeedTest.P1. It then opens T1 and joins it with a new entry, checking the entry on
 * screen, its comments row pointing at t1, and t1's comment count. The second test likes one entry
 * and then the topic itself, checking each shown counter against the agree counts in the store and
 * the likes rows for u1.
 */
package com.fenrovo.app.social;

import static com.fenrovo.app.Driver.row;
import static com.fenrovo.app.social.Social.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.modules.social.ui.TopicListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import shopserver.Store;

/** Topics: the list from the home page, a topic with its entries, joining it, likes. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class TopicTest {
    /**
     * Topic text as listed, the tag between the two # marks followed by the prompt; the topic
     * screen shows the tag alone and each entry as the tag plus its text.
     */
    static final String T1 = "#晒晒年夜饭#新年快到了，来晒晒你家的年夜饭吧";

    @Test
    public void topicListOpensATopicAndJoiningAddsAnEntry() {
        Driver app = Social.start("u1").tap("热门话题");
        assertEquals(TopicListActivity.class, app.activity().getClass());
        assertTrue(app.has(T1) && app.has("#养宠心得#说说你家毛孩子的趣事"));
        // A post from the main feed must not appear, so the list holds topics only.
        assertFalse(app.has(FeedTest.P1));

        app.tap(T1);
        assertTrue(app.has("#晒晒年夜饭#") && app.has("发起人：小红") && app.has("#晒晒年夜饭#我家今年吃火锅"));
        app.tap("参与话题");
        assertTrue(app.has("参加话题"));
        // The hint wraps the tag in full-width spaces, so a plain-space comparison would fail.
        assertEquals("参加　#晒晒年夜饭#　话题", ((EditText) app.find("editInput")).getHint().toString());
        app.type("editInput", "我家吃饺子").tap("发送");
        assertTrue(app.has("#晒晒年夜饭#我家吃饺子"));
        // The new entry is stored as a comments row whose post_id is the topic's id t1.
        assertEquals("t1", Store.s(row("comments", "post_comment_content", "我家吃饺子"), "post_id"));
        // t1's comment count must read 2 after this one entry is added.
        assertEquals(2, Store.n(row("posts", "post_id", "t1"), "post_comment_num"));
    }

    @Test
    public void topicAndItsEntriesAreLiked() {
        Driver app = Social.start("u1").tap("热门话题").tap(T1);
        // inRow picks the btnRely view inside the row that shows this entry, so the tap likes that
        // entry and no other.
        app.tap(app.inRow("#晒晒年夜饭#我家今年吃火锅", "btnRely"));
        assertEquals("1", ((TextView) app.inRow("#晒晒年夜饭#我家今年吃火锅", "btnRely")).getText().toString());
        // The entry's row is cm4 in the comments table, and its agree count must now be 1.
        assertEquals(1, Store.n(row("comments", "post_comment_id", "cm4"), "post_comment_agree_num"));

        // btnZan likes the topic itself; the entry like above must not change the topic's counter.
        app.tap("btnZan");
        assertEquals("1", ((TextView) app.find("textZanNub")).getText().toString());
        assertEquals(1, Store.n(row("posts", "post_id", "t1"), "post_agree_num"));
        // Two likes rows for u1 are expected, one for each tap above.
        assertEquals(2, rows("likes", "post_agree_inuser", "u1").size());
    }
}
