/*
 * Exercises community activities from the social tab: category names, list order before and after
 * sorting, details, and sign-up. Sign-up can be direct, through a form whose answers are sent as
 * one info string, or refused for strangers, full activities and ended ones. Each case checks both
 * the screen and the server's activities and signups rows. The tall screen qualifier gives the
 * lists room to lay out more rows.
 */
package com.fenrovo.app.social;

import static com.fenrovo.app.Driver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.bean.SocialActivieBean;
import com.fenrovo.app.modules.social.ui.ActivieListFragment;
import com.fenrovo.app.modules.social.ui.SocialActiveDetailsActivity;
import com.fenrovo.app.modules.user.ui.Activity_Check_Account;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import shopserver.Store;

/** Community activities: categories, the list and its order, details, sign-up with and without a form. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class ActivityTest {

    @Test
    public void activitiesShowCategoriesSortAndOpenDetails() {
        Driver app = Social.start("u1").tap("社区").tap("活动");
        for (String type : new String[]{"亲子活动", "公益志愿", "知识讲座", "运动健身"}) {
            assertTrue(type, app.has(type));
        }
        ActivieListFragment list = Social.fragment(app, ActivieListFragment.class);
        // Default order a1, a2, a4, a3. Sorting by 即将开始 moves a4 to the front and keeps the rest
        // in order.
        assertEquals("[a1, a2, a4, a3]", ids(list.getData()));
        app.tap("排序").tap("即将开始");
        assertEquals("[a4, a1, a2, a3]", ids(list.getData()));

        app.tap("亲子手工课");
        assertTrue(app.has("发起人：阳光花园物业") && app.has("已报名：1人") && app.has("地点：社区活动中心二楼"));
        // Activity a1 shows two images and one existing sign-up.
        assertEquals(2, ((ViewGroup) app.find("imageLayoutContent")).getChildCount());
        assertEquals(1, ((ViewGroup) app.find("joinList")).getChildCount());
        assertEquals("我要报名", app.text("btnJoin"));
    }

    @Test
    public void joiningWithoutAFormCountsTheUser() {
        // a1 has no form, so btnJoin signs up at once.
        Driver app = Social.start("u1").tap("社区").tap("活动").tap("亲子手工课").tap("btnJoin");
        assertEquals("报名成功", app.toast());
        assertEquals("已报名", app.text("btnJoin"));
        assertTrue(app.has("已报名：2人"));
        assertEquals(2, ((ViewGroup) app.find("imageLayoutContent")).getChildCount());
        assertEquals(2, Store.n(row("activities", "activity_id", "a1"), "activity_enroll_num"));
        // The enrolled count on a1 rises from 1 to 2, and a second signups row appears.
        assertEquals(2, Social.rows("signups", "activity_id", "a1").size());
    }

    @Test
    public void joiningWithAFormSendsEveryAnswer() {
        // a2 (周末义诊) opens a form. Submitting it empty stops at the first required field, the name.
        Driver app = Social.start("u1").tap("社区").tap("活动").tap("周末义诊").tap("btnJoin").tap("btnSubmit");
        assertEquals("未填写姓名选项", app.toast());
        field(app, "姓名 :").setText("张三");
        app.tap("btnSubmit");
        assertEquals("未填写手机号选项", app.toast());
        field(app, "手机号 :").setText("13912345678");
        // Fields are checked in order: name, then phone. Tapping 外科 chooses that option, and only
        // the chosen option goes into the stored info.
        app.tap("外科").tap("btnSubmit");
        assertEquals("报名成功", app.toast());
        assertEquals("已报名", app.text("btnJoin"));
        JsonObject signup = row("signups", "activity_id", "a2");
        assertEquals("u1", Store.s(signup, "activity_enroll_user"));
        String info = Store.s(signup, "activity_enroll_info");
        assertTrue(info, info.contains("张三") && info.contains("13912345678") && info.contains("\"外科\"") && !info.contains("内科"));
    }

    @Test
    public void strangersFullAndEndedCannotJoin() {
        // With no user logged in, btnJoin leads to the login screen instead of signing up.
        Driver app = Social.start(null).tap("社区").tap("活动").tap("亲子手工课").tap("btnJoin");
        assertEquals(Activity_Check_Account.class, app.activity().getClass());

        app = Social.start("u1").tap("社区").tap("活动").tap("篮球友谊赛").tap("btnJoin");
        assertEquals("报名人数已满", app.toast());
        // a4 is full, so the refusal leaves its single signup as it was.
        assertEquals(1, Social.rows("signups", "activity_id", "a4").size());
        app.up();
        app.tap("春季植树");
        assertEquals("已结束报名", app.text("btnJoin"));
        // An ended activity shows the closed label, and its button is made unclickable.
        assertFalse(app.find("btnJoin").isClickable());
    }

    @Test
    public void joinOnDetailsThatNeverLoadedDoesNothing() {
        Driver app = Social.start("u1").tap("社区").tap("活动");
        // Removing a1 from the server after the list loaded makes the details request find
        // nothing, so btnJoin does nothing and no signup is added.
        Driver.store().remove("activities", row("activities", "activity_id", "a1"));
        app.tap("亲子手工课").tap("btnJoin");
        assertEquals(SocialActiveDetailsActivity.class, app.activity().getClass());
        assertEquals(1, Social.rows("signups", "activity_id", "a1").size());
    }

    /**
     * Produces List.toString text such as "[a1, a2]" so the ordering can be compared in one
     * assertion.
     */
    private static String ids(List<SocialActivieBean> rows) {
        List<String> ids = new ArrayList<>();
        rows.forEach(a -> ids.add(a.getActivity_id()));
        return ids.toString();
    }

    /** The input beside a form label. */
    private static EditText field(Driver app, String label) {
        // The label's parent row is expected to hold the input at child index 1. Any other layout
        // fails the cast or returns the wrong view.
        View row = (View) app.find(label).getParent();
        return (EditText) ((ViewGroup) row).getChildAt(1);
    }
}
