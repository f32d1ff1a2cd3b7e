/*
 * Tests the social tab's feed for the current community: visible posts, pull to refresh, paging by
 * 20, likes, and the authors' pages. It also covers the message for a community that is not open.
 * Posts are inserted straight into the server store and reach the screen only after a pull or a
 * scroll. P1 and P2 are the post texts the other social tests tap.
 */
package com.fenrovo.app.social;

import static com.fenrovo.app.Driver.row;
import static com.fenrovo.app.social.Social.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.common.utils.PrefUtils;
import com.fenrovo.app.modules.social.ui.OtherUserCenterActivity;
import com.fenrovo.app.modules.social.ui.SocialActiveDetailsActivity;
import com.fenrovo.app.modules.social.ui.SocialHomeListFragment;
import com.fenrovo.app.modules.user.ui.Activity_Check_Account;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import shopserver.Store;

/** The social tab: the community's posts, paging, pull to refresh, likes, the authors' pages. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class FeedTest {
    static final String P1 = "楼下的樱花开了，周末一起去拍照吧";
    static final String P2 = "谁家的顺丰快递放到我家门口了，尾号8801";

    @Test
    public void feedShowsTheCommunitysPostsRefreshesAndPages() {
        Driver app = Social.start(null).tap("社区");
        assertTrue(app.has(P1) && app.has("小区健身房新添了两台跑步机"));
        // Posts of other communities and topic-only items are left out of the feed, which starts
        // with 3 rows.
        assertFalse(app.has("翠湖苑东门今晚停水") || app.has("#晒晒年夜饭#新年快到了，来晒晒你家的年夜饭吧"));
        SocialHomeListFragment feed = Social.fragment(app, SocialHomeListFragment.class);
        assertEquals(3, feed.getData().size());

        for (int i = 0; i < 25; i++) {
            JsonObject post = row("posts", "post_id", "p2").deepCopy();
            post.addProperty("post_id", "n" + i);
            post.addProperty("post_content", "第" + i + "条");
            // Each copy of p2 is dated just before the previous one, so 第0条 is the newest.
            // Together with the 3 existing posts there are 28.
            post.addProperty("post_indate", System.currentTimeMillis() - i);
            Driver.store().insert("posts", post);
        }
        app.pull("swipeRefres");
        // The refresh reloads only the first page of 20, newest first.
        assertEquals(20, feed.getData().size());
        assertTrue(app.has("第0条"));
        app.scrollToEnd("list");
        assertEquals(28, feed.getData().size());
        // Scrolling loads the remaining 8. The last, index 27, is the oldest original post.
        assertEquals("小区健身房新添了两台跑步机", feed.getData().get(27).getPost_content());
    }

    @Test
    public void likeCountsOncePerUserAndAsksStrangersToLogIn() {
        Driver app = Social.start(null).tap("社区");
        app.tap(app.inRow(P2, "btnZan"));
        assertEquals(Activity_Check_Account.class, app.activity().getClass());

        app = Social.start("u1").tap("社区");
        app.tap(app.inRow(P2, "btnZan"));
        assertEquals("1", ((TextView) app.inRow(P2, "textZanNub")).getText().toString());
        assertEquals(1, Store.n(row("posts", "post_id", "p2"), "post_agree_num"));
        // A second like from u1 is refused with a toast. The count stays at 1, and the server
        // keeps a single likes row.
        app.tap(app.inRow(P2, "btnZan"));
        assertEquals("您已经赞过了", app.toast());
        assertEquals("1", ((TextView) app.inRow(P2, "textZanNub")).getText().toString());
        assertEquals(1, rows("likes", "post_id", "p2").size());
    }

    @Test
    public void avatarOpensTheAuthorsPageWithTheirPostsAndActivities() {
        Driver app = Social.start("u1").tap("社区");
        app.tap(app.inRow(P2, "userAvatar"));
        assertEquals(OtherUserCenterActivity.class, app.activity().getClass());
        // 老王's page lists their posts and topics, leaves out another community's post, and shows
        // that they joined no activities.
        assertTrue(app.has("老王") && app.has(P2) && app.has("#养宠心得#说说你家毛孩子的趣事"));
        assertFalse(app.has("翠湖苑东门今晚停水"));
        assertTrue(app.has("没有参加任何互动~~"));

        app.up();
        app.tap(app.inRow(P1, "userAvatar"));
        // 小红's page lists the activities they joined. Tapping one opens its details.
        assertTrue(app.has("小红") && app.has("亲子手工课") && app.has("篮球友谊赛"));
        app.tap("亲子手工课");
        assertEquals(SocialActiveDetailsActivity.class, app.activity().getClass());
    }

    @Test
    public void unopenedCommunityShowsTheServersMessage() {
        Driver app = Social.start(null);
        PrefUtils.saveLocationid("c3");
        // Setting the location to c3 before opening the tab, and clearing earlier toasts, makes
        // app.toast() return only the server's message for that community.
        ShadowToast.reset();
        app.tap("社区");
        assertEquals("该小区未开通服务", app.toast());
        assertTrue(Social.fragment(app, SocialHomeListFragment.class).getData().isEmpty());
        // The feed request was still sent. The empty list comes from the server's answer.
        assertTrue(Driver.server().requests.contains("social/socialList"));
    }
}
