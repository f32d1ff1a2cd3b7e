/*
 * Covers a post's comment screen: listing, commenting, replying, refusals for strangers and empty
 * text, and paging. commentsOnP2 seeds post p2 directly in the server store, so each paging test
 * must call it before navigating to p2 for the rows to be loaded.
 */
package com.fenrovo.app.social;

import static com.fenrovo.app.Driver.row;
import static com.fenrovo.app.social.Social.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cundong.loading.LoadingFooter;
import com.cundong.utils.RecyclerViewStateUtils;
import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.modules.social.ui.SocialCommentListActivity;
import com.fenrovo.app.modules.social.ui.SocialPostCommentActivity;
import com.fenrovo.app.modules.user.ui.Activity_Check_Account;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

import shopserver.Store;

/** A post's details with its comments; commenting and replying. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class CommentTest {

    @Test
    public void detailsListTheCommentsAndANewCommentJoinsThem() {
        // Tapping the post text in the feed opens its comment list, which already holds three
        // comments.
        Driver app = Social.start("u1").tap("社区").tap(FeedTest.P1);
        assertEquals(SocialCommentListActivity.class, app.activity().getClass());
        assertTrue(app.has("评论列表(3)") && app.has("拍得真好看") && app.has("回复@小明 : 好呀，九点楼下见"));

        app.tap("写评论");
        assertTrue(app.has("发表评论"));
        app.type("editInput", "我也想去").tap("发送");
        assertEquals("发表成功", app.toast());
        assertEquals(SocialCommentListActivity.class, app.activity().getClass());
        assertTrue(app.has("我也想去"));
        List<JsonObject> comments = rows("comments", "post_comment_inuser", "u1");
        JsonObject added = comments.get(comments.size() - 1);
        assertEquals("p1", Store.s(added, "post_id"));
        // A top-level comment has an empty reply id. The post's comment count goes from 3 to 4.
        assertEquals("", Store.s(added, "post_comment_reply_id"));
        assertEquals(4, Store.n(row("posts", "post_id", "p1"), "post_comment_num"));
    }

    @Test
    public void replyNamesTheCommentItAnswers() {
        Driver app = Social.start("u1").tap("社区").tap(FeedTest.P1);
        // The reply button in the row of 拍得真好看 (comment cm1) opens the reply screen.
        app.tap(app.inRow("拍得真好看", "btnRely"));
        assertTrue(app.has("回复评论"));
        app.type("editInput", "算我一个").tap("发送");
        assertTrue(app.has("回复@老王 : 算我一个"));
        JsonObject reply = row("comments", "post_comment_content", "算我一个");
        assertEquals("cm1", Store.s(reply, "post_comment_reply_id"));
        // A reply to cm1 stores cm1 both as the comment it answers and as its parent, and the list
        // names 老王 as the one answered.
        assertEquals("cm1", Store.s(reply, "post_comment_parent_id"));
    }

    @Test
    public void emptyCommentsAndEmptyTextAndStrangers() {
        // p2 starts with no comments. A stranger who taps 写评论 is sent to login.
        Driver app = Social.start(null).tap("社区").tap(FeedTest.P2);
        assertTrue(app.has("暂时没有评论"));
        app.tap("写评论");
        assertEquals(Activity_Check_Account.class, app.activity().getClass());

        app = Social.start("u1").tap("社区").tap(FeedTest.P2).tap("写评论").tap("发送");
        // Sending empty text shows a toast, keeps the compose screen open and stores no comment.
        assertEquals("请输入要评论的内容", app.toast());
        assertEquals(SocialPostCommentActivity.class, app.activity().getClass());
        assertTrue(rows("comments", "post_id", "p2").isEmpty());
    }

    /** Adds comments 评论0 .. 评论(count-1) to post p2, newest first. */
    private static void commentsOnP2(int count) {
        for (int i = 0; i < count; i++) {
            // Each seeded comment is a copy of fixture comment cm3 with a new id, post and text.
            JsonObject c = row("comments", "post_comment_id", "cm3").deepCopy();
            c.addProperty("post_comment_id", "x" + i);
            c.addProperty("post_id", "p2");
            // Dates fall as i grows, so 评论0 is newest. With 25 seeded, 评论24 is last.
            c.addProperty("post_comment_indate", 1797000000000L - i);
            c.addProperty("post_comment_content", "评论" + i);
            Driver.store().insert("comments", c);
        }
    }

    @Test
    public void commentsComeInPagesOfTwenty() {
        Driver app = Social.start("u1");
        commentsOnP2(25);
        app.tap("社区").tap(FeedTest.P2);
        SocialCommentListActivity details = (SocialCommentListActivity) app.activity();
        // The first page holds 20 rows. Scrolling to the end loads the remaining 5, giving 25 in
        // date order.
        assertEquals(20, details.getData().size());
        app.scrollToEnd("socialList");
        assertEquals(25, details.getData().size());
        assertEquals("评论24", details.getData().get(24).getPost_comment_content());
    }

    @Test
    public void aLastFullPageOfCommentsLeavesNoEndlessLoading() {
        Driver app = Social.start("u1");
        commentsOnP2(20);
        app.tap("社区").tap(FeedTest.P2).scrollToEnd("socialList");
        assertEquals(20, ((SocialCommentListActivity) app.activity()).getData().size());
        // With exactly 20 comments, the second page comes back empty. The footer returns to Normal
        // instead of staying in a loading state.
        assertEquals(LoadingFooter.State.Normal, RecyclerViewStateUtils.getFooterViewState(app.find("socialList")));
    }
}
