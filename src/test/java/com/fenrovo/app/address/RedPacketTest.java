/*
 * Tests the red-packet screens: the list of unused packets, the history with each packet's state,
 * the empty view, and the home-screen popup through which a new number claims packets with an SMS
 * code. Codes are read straight from the store's smsCodes map. Claims are checked in the users and
 * user_redpackets rows and in the User session. A new Driver starts logged out, so the list tests
 * log in as u1 first.
 */
package com.fenrovo.app.address;

import static com.fenrovo.app.Driver.row;
import static com.fenrovo.app.address.Screens.rows;
import static com.fenrovo.app.address.Screens.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.MainFragmentActivity;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.modules.redpackets.ui.MyRedPackListActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import shopserver.Store;

@RunWith(AppTestRunner.class)
public class RedPacketTest {

    private Driver app;

    @Before
    public void start() {
        app = new Driver();
    }

    /**
     * The code the server stored for this phone, or null if none was sent; read under the store
     * lock.
     */
    private static String sms(String phone) {
        synchronized (Driver.server().store) {
            return Driver.server().store.smsCodes.get(phone);
        }
    }

    /** Whether the "red packet received" popup is shown (it may come a second after the answer). */
    private boolean redBagShown() throws InterruptedException {
        // Sleeps 1200 ms of real time and then settles the app, so a popup shown after the answer
        // has already appeared when it is checked.
        Thread.sleep(1200);
        app.settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The bag image is the first child of the content view's first child; a different layout
        // would fail the casts.
        View bag = ((ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0)).getChildAt(0);
        // True only if the latest popup is showing and that image was created from
        // R.drawable.red_bag.
        return popup.isShowing() && bag instanceof ImageView
                && shadowOf(((ImageView) bag).getDrawable()).getCreatedFromResId() == R.drawable.red_bag;
    }

    private static List<JsonObject> packets(String phone, String type) {
        JsonObject user = row("users", "customer_phone", phone);
        // Packets of the phone's owner, keeping only those whose redpacket_type equals type.
        List<JsonObject> rows = table("user_redpackets", Store.s(user, "customer_id"));
        rows.removeIf(r -> !type.equals(Store.s(r, "redpacket_type")));
        return rows;
    }

    @Test
    public void myRedPacketsListsTheUnusedOnesThenTheHistoryWithItsStates() {
        synchronized (Driver.server().store) {
            // Ending ur2 on 2024-06-30 makes it appear in the history as expired.
            row("user_redpackets", "redpacket_rela_id", "ur2").addProperty("redpacket_valid_etime", "2024-06-30");
        }
        app.loginAs("u1").home("c1").tap("我的").tap("我的红包");
        assertEquals("我的红包", app.<TextView>find("text_title").getText().toString());
        // Only the packet valid until 2099-12-31 is unused; the used and expired packets appear
        // only in the history.
        assertEquals(Arrays.asList("￥|8|满30元可用|红包|有效期: 2024-01-01 至 2099-12-31|"), rows(app, "lvRedpack"));

        app.tap("历史红包");
        assertEquals("历史红包", app.<TextView>find("text_title").getText().toString());
        // The history screen hides its own history link.
        assertFalse(app.has("showHistory"));
        assertEquals(Arrays.asList("￥|2|满0元可用|红包|有效期: 2024-01-01 至 2024-02-01|已过期|",
                "￥|3|满0元可用|红包|有效期: 2024-01-01 至 2024-06-30|已过期|",
                "￥|6|满20元可用|红包|有效期: 2024-01-01 至 2099-12-31|已使用|"), rows(app, "lvRedpack"));
        // After the history loads, the server row of ur2 must have status "3".
        assertEquals("3", Store.s(row("user_redpackets", "redpacket_rela_id", "ur2"), "redpacket_status"));
    }

    @Test
    public void withoutRedPacketsTheEmptyViewClosesTheScreen() {
        synchronized (Driver.server().store) {
            // Removes all of u1's packets so the list opens empty.
            table("user_redpackets", "u1").forEach(r -> Driver.server().store.remove("user_redpackets", r));
        }
        app.loginAs("u1").home("c1").tap("我的").tap("我的红包");
        assertEquals(MyRedPackListActivity.class, app.activity().getClass());
        assertEquals("暂无红包信息", app.<TextView>find("message").getText().toString());
        // The empty view's back tap closes the list and returns home.
        app.tap("返回");
        assertEquals(MainFragmentActivity.class, app.activity().getClass());
    }

    @Test
    public void aNewUserClaimsTheRedPacketFromTheHomeButton() throws InterruptedException {
        app.home("c1").tap("btnRedPack").type("输入手机号", "13512345678").tap("立即领取");
        // Once the number is accepted, the button changes to the finishing label and the number is
        // shown with its switch hint.
        assertEquals("完 成 领 取", app.<TextView>find("btnAction").getText().toString());
        assertTrue(app.has("13512345678   点击切换"));
        app.type("输入验证码", sms("13512345678")).tap("完 成 领 取");

        assertTrue(app.screen(), redBagShown());
        JsonObject user = row("users", "customer_phone", "13512345678");
        assertEquals(Store.s(user, "customer_id"), User.getUid());
        // The claim creates two packets of type 10 for the new user, the first with status "1",
        // and the home button then disappears.
        assertEquals(2, packets("13512345678", "10").size());
        assertEquals("1", Store.s(packets("13512345678", "10").get(0), "redpacket_status"));
        assertFalse(app.has("btnRedPack"));
    }

    @Test
    public void thePopupRefusesAnEmptyPhoneAKnownNumberAndAWrongCode() {
        app.home("c1").tap("btnRedPack").tap("立即领取");
        assertEquals("请填写手机号码", app.toast());

        app.type("输入手机号", "13800138000").tap("立即领取");
        // 13800138000 is already registered, so the popup shows it cannot claim, offers sharing
        // instead and sends no code.
        assertTrue(app.has("txNoCanGet"));
        assertEquals("点 击 分 享", app.<TextView>find("btnAction").getText().toString());
        assertNull(sms("13800138000"));

        app.tap("phoneInfo").type("输入手机号", "13512345678").tap("btnAction");
        // Types a code different from the issued one (654321 if the server sent 123456, otherwise
        // 123456), so no user may be created and nobody may be logged in.
        app.type("输入验证码", sms("13512345678").equals("123456") ? "654321" : "123456").tap("完 成 领 取");
        assertEquals("验证码错误", app.toast());
        assertNull(row("users", "customer_phone", "13512345678"));
        assertFalse(User.isLogin());
    }
}
