/*
 * Covers the user tab's social pages for u1: deleting one of their posts, their activities,
 * comments addressed to them, marking a comment read, and opening its post. It also checks the
 * messages for a deleted post and an empty comment list. Each action is checked against the server
 * rows as well as the screen.
 */
package com.fenrovo.app.social;

import static com.fenrovo.app.Driver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.modules.social.ui.SocialCommentListActivity;
import com.fenrovo.app.modules.user.ui.MySocialCommentActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import shopserver.Store;

/** The user tab: my posts (and deleting one), my activities, comments written to me and their read state. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class MineTest {
    static final String MY_POST = "小区健身房新添了两台跑步机";
    /**
     * REPLY is the text as it appears on the comments-to-me screen, with a space after 回复.
     */
    static final String REPLY = "回复 @小明 :好呀，九点楼下见";

    @Test
    public void myPostsCanBeDeletedAndMyActivitiesAreListed() {
        Driver app = Social.start("u1").tap("我的").tap("我的帖子");
        assertTrue(app.has("我的动态") && app.has(MY_POST));
        assertFalse(app.has(FeedTest.P1));
        // Deleting asks for confirmation first. Once confirmed, post p3 is gone from the list and
        // from the server.
        app.tap(app.inRow(MY_POST, "btnDelete"));
        assertTrue(app.has("是否要删除该内容"));
        app.tap("确定");
        assertFalse(app.has(MY_POST));
        assertNull(row("posts", "post_id", "p3"));

        app.up();
        app.tap("我的活动");
        assertTrue(app.has("我的活动列表") && app.has("春季植树"));
        // The my-activities list shows only what u1 joined and has no sort control.
        assertFalse(app.has("亲子手工课") || app.has("排序"));
    }

    @Test
    public void commentsToMeAreMarkedReadAndOpenTheirPost() {
        Driver app = Social.start("u1").tap("我的").tap("社区评论");
        assertEquals(MySocialCommentActivity.class, app.activity().getClass());
        assertTrue(app.has(REPLY) && app.has("在几楼？"));
        // Only comments addressed to u1 appear. u1's own reply and comments on other users' posts
        // are left out.
        assertFalse(app.has("回复 @老王 :周六上午一起？") || app.has("我家今年吃火锅"));

        app.tap(app.inRow(REPLY, "btnRnd"));
        assertEquals("已读", ((TextView) app.inRow(REPLY, "btnRnd")).getText().toString());
        // Tapping the read button relabels it 已读 and stores post_comment_isread 2 for cm5.
        assertEquals(2, Store.n(row("comments", "post_comment_id", "cm5"), "post_comment_isread"));

        app.tap(MY_POST);
        assertEquals(SocialCommentListActivity.class, app.activity().getClass());
        assertTrue(app.has("评论列表(1)") && app.has("在几楼？"));
    }

    @Test
    public void deletedPostsAndAnEmptyListSaySo() {
        Driver app = Social.start("u1");
        Driver.store().remove("posts", row("posts", "post_id", "p1"));
        // With p1 removed, tapping the comment's post text shows a toast and stays on the comment
        // screen.
        app.tap("我的").tap("社区评论").tap(app.inRow(REPLY, "postContent"));
        assertEquals("原帖已被删除...", app.toast());
        assertEquals(MySocialCommentActivity.class, app.activity().getClass());

        app.up();
        // Replaces the comments held in the store with an empty array, so the list has nothing to
        // show.
        Driver.store().db.add("comments", new JsonArray());
        app.tap("社区评论");
        assertTrue(app.has("暂无数据") && app.has("返回上一页"));
        app.tap("返回上一页");
        // The empty view's back link closes the comment screen.
        assertFalse(app.activity() instanceof MySocialCommentActivity);
    }
}
