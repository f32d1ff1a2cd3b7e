/*
 * Tests the app's start with its guide and welcome screen, the main tabs, and choosing a
 * community. They also cover everything the home page shows and opens, pull-to-refresh against
 * changed server rows, and the red packet button. Before a screen loads, the tests edit the test
 * server's store so that the screen must show those rows.
 */
package com.fenrovo.app.home;

import static com.fenrovo.app.Driver.store;

import static com.fenrovo.app.Driver.all;
import static com.fenrovo.app.home.Steps.drawn;
import static com.fenrovo.app.home.Steps.screenOf;
import static com.fenrovo.app.home.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fenrovo.app.App;
import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.MainFragmentActivity;
import com.fenrovo.app.SampleApplication;
import com.fenrovo.app.common.utils.PrefUtils;
import com.fenrovo.app.view.text.TextViewAD;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import shopserver.Store;

/** The start, the tabs, choosing a community and the home page of a community. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class HomeTest {

    /**
     * Index of the tab shown by the main screen's tab host.
     */
    private static int tab(Driver app) {
        return ((FragmentTabHost) app.find("tabhost")).getCurrentTab();
    }

    /** Moves a seckill group to begin and end these many minutes from now. */
    private static void group(String id, int begin, int end) {
        // Seckill rows keep their times in minutes counted from Store.START. Adding the minutes
        // elapsed since then places the window relative to now: group("g1", -30, 90) began 30
        // minutes ago and ends in 90.
        long sinceStart = (System.currentTimeMillis() - Store.START) / 60_000;
        JsonObject group = store().find("seckill_groups", "seckill_group_id", id);
        group.addProperty("begin_min", sinceStart + begin);
        group.addProperty("end_min", sinceStart + end);
    }

    private static JsonObject row(String json) {
        // Gson's parse is lenient, so the tests can write rows with single quotes and unquoted
        // names.
        return new JsonParser().parse(json).getAsJsonObject();
    }

    @Test
    public void guideOnFirstLaunchThenStraightToTheTabsAfterASecond() {
        // The first launch shows the five-page guide, whose start button appears only on its last
        // page.
        Driver app = new Driver().launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof SampleApplication);
        assertSame(RuntimeEnvironment.getApplication(), App.getContext());
        assertEquals(5, ((ViewPager) app.find("view_pager")).getAdapter().getCount());
        assertFalse(app.has("textView3"));
        app.page("view_pager", 4).tap("textView3");
        assertEquals(MainFragmentActivity.class, app.activity().getClass());

        // On a later launch the guide is skipped. The welcome screen is still up after 900 ms and
        // gives way to the main screen within the next 200 ms, which then asks for the index.
        app.launch();
        assertFalse(app.has("indicator"));
        app.wait(900);
        assertEquals("WellComeActivity", app.activity().getClass().getSimpleName());
        app.wait(200);
        assertEquals(MainFragmentActivity.class, app.activity().getClass());
        assertTrue(Driver.server().requests.contains("app/index"));
    }

    @Test
    public void tabsOpenTheShopAskForLoginAndExitOnASecondBack() {
        Driver app = new Driver().home("c1");
        // The shop entry opens the list screen, and the tab index stays at 0.
        assertEquals("GoodListActivity", screenOf(tap(app, "商城")));
        assertEquals(0, tab(app));
        app.tap("社区");
        assertEquals(2, tab(app));
        // 我的 while logged out opens login and leaves the tab where it was.
        Intent login = tap(app, "我的");
        assertEquals("Activity_Check_Account", screenOf(login));
        assertEquals(2, tab(app));
        app.loginAs("u1").tap("我的");
        assertEquals(3, tab(app));
        app.tap("首页");
        assertEquals(0, tab(app));

        MainFragmentActivity main = (MainFragmentActivity) app.activity();
        // The first back only toasts; the second back finishes the main screen.
        app.back();
        assertEquals("再按一次退出程序", app.toast());
        assertFalse(main.isFinishing());
        app.back();
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutACommunityThePopupLeadsToChoosingOneAndHomeReloads() {
        Driver app = new Driver();
        // g1 gets an active window first, so that c1's home can show a countdown later.
        group("g1", -30, 90);
        PrefUtils.getFirstOpen();
        app.launch().wait(1100);
        // With no community bound, home shows the choose-a-community popup and an empty location
        // label, and the refused index request is reported as toast "1".
        assertTrue(app.has("您还没有选择小区，请先选择所在小区"));
        assertEquals("当前小区：", ((TextView) app.find("location")).getText().toString());
        assertEquals("a refused index is reported as error \"1\"", "1", app.toast());
        // The popup is hidden on the 我的 tab and shown again on returning to home.
        tap(app, "我的");
        assertFalse(app.has("error_but"));
        app.tap("首页");
        assertTrue("the home tab shows the popup again", app.has("error_but"));

        app.tap("error_but");
        assertEquals("Activty_Search_Location", app.activity().getClass().getSimpleName());
        assertTrue(app.has("阳光花园"));
        // Only opened communities are listed.
        assertFalse("not opened", app.has("江畔小区"));
        // Binding c2 reloads home without the popup; c2 has no seckill group, so the countdown
        // title is absent.
        app.tap("翠湖苑").tap("是的,绑定");
        assertEquals(MainFragmentActivity.class, app.activity().getClass());
        assertFalse(app.has("error_but"));
        assertEquals("当前小区：翠湖苑", ((TextView) app.find("location")).getText().toString());
        assertEquals("c2", PrefUtils.getLocationid());
        assertFalse("c2 has no seckill group", app.has("titleActive"));
        assertTrue(app.has("serve_text"));

        // Switching back to c1 through the location bar brings up its active seckill countdown.
        app.tap("location_lin").tap("阳光花园").tap("是的,绑定");
        assertEquals("当前小区：阳光花园", ((TextView) app.find("location")).getText().toString());
        assertTrue(app.has("距本场结束"));
    }

    @Test
    public void noOpenedCommunityLeavesAnEmptyListWithoutProgress() {
        Driver app = new Driver();
        // With every community closed, the choosing screen lists nothing and its progress dialog
        // is closed.
        for (JsonObject community : store().rows("communities")) {
            community.addProperty("community_status", "0");
        }
        PrefUtils.getFirstOpen();
        app.launch().wait(1100).tap("error_but");
        assertEquals("Activty_Search_Location", app.activity().getClass().getSimpleName());
        assertEquals(0, ((RecyclerView) app.find("locationList")).getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homePageShowsTheCommunitysDataAndEachClickOpensItsScreen() {
        Driver app = new Driver();
        group("g1", -30, 90);
        long now = System.currentTimeMillis();
        // Replaces the first notice, and adds a post and an activity for c1 dated now, so the home
        // page must show them.
        store().table("notices").set(0, row("{notice_title:'停水', notice_desc:'明天上午停水两小时'}"));
        store().insert("posts", row("{post_id:'hp1', community_id:'c1', post_title:'电梯检修', post_content:'三号楼电梯周五检修', post_click_num:7, post_indate:" + now + "}"));
        store().insert("activities", row("{activity_id:'ha1', community_id:'c1', activity_title:'读书会', activity_content:'每周六下午', activity_enroll_num:5, activity_head_path:'ha1.jpg', activity_indate:" + now + "}"));
        app.home("c1");

        Banner banner = all(app.activity().getWindow().getDecorView(), Banner.class).get(0);
        assertTrue(app.has("1/2"));
        Set<String> opened = new HashSet<>();
        // Taps each banner image and records the screen it opens with its goodId and url. The set
        // makes the check independent of the page order.
        for (View page : all(banner, android.widget.ImageView.class)) {
            Intent intent = tap(app, page);
            opened.add(screenOf(intent) + " " + intent.getStringExtra("goodId") + " " + intent.getStringExtra("url"));
        }
        assertTrue(opened.toString(), opened.contains("Activity_GoodDetails 101 null"));
        assertTrue(opened.toString(), opened.contains("Activity_Web null " + Driver.server().root() + "pages/notice.html"));

        // The four entries open their screens pairwise, in the same order as the names.
        String[] screens = {"GoodListActivity", "SocialActiveActivity", "TopicListActivity", "SetingActivity"};
        String[] names = {"商超购物", "社区活动", "热门话题", "设置中心"};
        for (int i = 0; i < 4; i++) {
            assertEquals(screens[i], screenOf(tap(app, names[i])));
        }
        // The first scrolling notice text draws the replaced notice's description.
        assertEquals("明天上午停水两小时", drawn(all(app.activity().getWindow().getDecorView(), TextViewAD.class).get(0)));

        assertEquals("距本场结束", ((TextView) app.find("titleActive")).getText().toString());
        String left = drawn(app.find("timerView"));
        // The window ends 90 minutes from now; seconds may pass before drawing, so 01:29:xx or
        // exactly 01:30:00 is accepted.
        assertTrue(left, left.startsWith("01:29:") || left.equals("01:30:00"));
        assertEquals("102", tap(app, "tejia").getStringExtra("goodId"));
        GridView recommend = app.find("recommend");
        assertEquals(3, recommend.getCount());
        assertEquals("202", tap(app, recommend.getChildAt(1)).getStringExtra("goodId"));

        assertTrue(app.has("三号楼电梯周五检修"));
        assertTrue(app.has("7阅读"));
        assertEquals("SocialCommentListActivity", screenOf(tap(app, "电梯检修")));
        assertTrue(app.has("已报名5人"));
        Intent activity = tap(app, "读书会");
        assertEquals("SocialActiveDetailsActivity", screenOf(activity));
        assertEquals("ha1", activity.getStringExtra("_activie_id"));
        List<TextView> more = all(app.find("homeList"), TextView.class);
        // Keeps only the "更多" links: the first opens the topics, the second the activities.
        more.removeIf(t -> !t.getText().toString().startsWith("更多"));
        assertEquals("TopicListActivity", screenOf(tap(app, more.get(0))));
        assertEquals("SocialActiveActivity", screenOf(tap(app, more.get(1))));

        assertTrue(app.has("逛商圈"));
        List<GridView> grids = all(app.find("homeList"), GridView.class);
        // The last grid in the home list is the shopping-circle grid, with one cell per top-level
        // category (pid "0"). Cell 1 opens the second such category.
        GridView circle = grids.get(grids.size() - 1);
        List<JsonObject> top = store().where("categories", "commodity_type_pid", "0");
        assertEquals(top.size(), circle.getCount());
        Intent category = tap(app, circle.getChildAt(1));
        assertEquals("GoodListActivity", screenOf(category));
        assertEquals(Store.s(top.get(1), "commodity_type_id"), category.getStringExtra("class_id"));
        assertEquals("0", category.getStringExtra("class_pid"));
    }

    @Test
    public void pullToRefreshShowsWhatTheServerNowHolds() {
        Driver app = new Driver();
        group("g1", -30, 90);
        // g2 starts in 200 minutes and ends in 260.
        group("g2", 200, 260);
        app.home("c1");
        assertTrue(app.has("距本场结束"));

        // With g1 gone, a refresh shows the countdown to g2's start: 03:20:00, or 03:19:xx once a
        // second has passed.
        store().remove("seckill_groups", store().find("seckill_groups", "seckill_group_id", "g1"));
        app.pull("swipeRefres");
        assertEquals("the next group's start", "距下场开始", ((TextView) app.find("titleActive")).getText().toString());
        String left = drawn(app.find("timerView"));
        assertTrue(left, left.startsWith("03:19:") || left.equals("03:20:00"));

        // After the table's first remaining row is removed, the test expects no seckill section at
        // all.
        store().table("seckill_groups").remove(0);
        app.pull("swipeRefres");
        assertFalse("no group left", app.has("titleActive"));
        assertFalse(app.has("timerView"));

        // With c1 closed, a refresh still sends requests but keeps the page already shown.
        store().find("communities", "community_id", "c1").addProperty("community_status", "0");
        int asked = Driver.server().requests.size();
        app.pull("swipeRefres");
        assertTrue(Driver.server().requests.size() > asked);
        assertTrue("the last page stays", app.has("serve_text"));
        store().find("communities", "community_id", "c1").addProperty("community_status", "1");
        // g3 began before Store.START and ends far in the future, so the next refresh shows an
        // active countdown again.
        store().insert("seckill_groups", row("{seckill_group_id:'g3', community_id:'c1', begin_min:-5, end_min:100000}"));
        app.pull("swipeRefres");
        assertTrue("refresh works again after an error", app.has("距本场结束"));
    }

    @Test
    public void newUserRedPacketButtonOnlyWhileLoggedOut() {
        Driver app = new Driver().home("c1");
        // The red packet button opens the phone entry and is shown only while logged out.
        app.tap("btnRedPack");
        assertTrue(app.has("editPhone"));
        assertFalse(app.has("btnRedPack"));
        app.back();
        assertTrue(app.has("btnRedPack"));

        app = new Driver().loginAs("u1").home("c1");
        assertFalse(app.has("btnRedPack"));
    }
}
