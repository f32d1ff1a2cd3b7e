/*
 * Covers registration with an SMS code and a password, the agreement and code checks, and WeChat
 * binding of an openid to a registered number. Results are read from the server store and the User
 * session. signUp starts the sign-up activity directly with a phone extra and an optional openid
 * under Activity_SigIn.KEY_TOKEN. With an openid the screen hides the password field and shows
 * 微信绑定. Each test starts logged out.
 */
package com.fenrovo.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.MainFragmentActivity;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.conf.Events;
import com.fenrovo.app.modules.user.ui.Activity_SigIn;
import com.fenrovo.app.modules.user.ui.Activity_Singin_agrrment;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import shopserver.Store;

@RunWith(AppTestRunner.class)
public class SignUpTest {

    private Driver app;

    @Before
    public void start() {
        app = new Driver();
    }

    /**
     * Null when no customer has this phone, which the refusal cases assert.
     */
    private static JsonObject user(String phone) {
        return Driver.server().store.find("users", "customer_phone", phone);
    }

    private Driver signUp(String phone, String openid) {
        return app.start(new Intent(RuntimeEnvironment.getApplication(), Activity_SigIn.class)
                .putExtra("phone", phone).putExtra(Activity_SigIn.KEY_TOKEN, openid));
    }

    @Test
    public void signUpWithSmsCodeAndPasswordThenTheRedPacketIsAskedFor() {
        app.home("c1").tap("我的").type("check_phone_num", "13500135000").tap("下一步");
        app.tap("获取验证码");
        assertEquals("发送成功", app.toast());
        // The typed code is the one the server issued for this number.
        app.type("sigin_auth_code", Account.sms("13500135000")).type("设置密码", "abc123").tap("sigIn_but_sigin");

        assertEquals(MainFragmentActivity.class, app.activity().getClass());
        JsonObject row = user("13500135000");
        assertEquals("abc123", Store.s(row, "customer_password"));
        // The session must hold the new row's id and token.
        assertEquals(Store.s(row, "customer_id"), User.getUid());
        assertEquals(Store.s(row, "customer_token"), User.getToken());
        // The failure message lists every request made, so a missing call can be told from a
        // misnamed one.
        assertTrue(Driver.server().requests.toString(), Driver.server().requests.contains("app/getRedPack"));
        assertEquals(2, Driver.server().store.where("user_redpackets", "customer_id", User.getUid()).size());
        // Posting REGISTER_SUCESS a second time and settling must not add packets; the count stays
        // at 2.
        EventBus.getDefault().post(Events.REGISTER_SUCESS);
        app.settle();
        assertEquals("the red packet comes once per user", 2, Driver.server().store.where("user_redpackets", "customer_id", User.getUid()).size());
    }

    @Test
    public void signUpNeedsTheAgreementAFreshNumberAndTheRightCode() {
        signUp("13500135000", null).tap("agreement");
        assertEquals(Activity_Singin_agrrment.class, app.activity().getClass());
        assertTrue(app.has("注册协议"));
        app.back().tap("sigin_check_box").tap("sigIn_but_sigin");
        assertEquals("请务必阅读服务条款", app.toast());
        app.tap("sigin_check_box").tap("sigIn_but_sigin");
        assertEquals("手机号与验证码不能为空", app.toast());

        app.tap("获取验证码");
        String code = Account.sms("13500135000");
        // Types a code guaranteed to differ from the issued one: if the server sent 123456 the
        // test types 654321, otherwise it types 123456.
        app.type("sigin_auth_code", code.equals("123456") ? "654321" : "123456").tap("sigIn_but_sigin");
        assertEquals("验证码错误", app.toast());
        assertNull(user("13500135000"));

        // 13800138000 is u1's phone, so sign-up refuses to send a code and none is stored for it.
        signUp("13800138000", null).tap("获取验证码");
        assertEquals("发送失败，请稍后重试", app.toast());
        assertNull(Account.sms("13800138000"));
    }

    @Test
    public void weChatBindingTiesTheOpenidToTheNumber() {
        signUp("13800138000", "wx-openid-1");
        assertEquals(View.GONE, app.activity().findViewById(com.fenrovo.app.R.id.sigIn_password).getVisibility());
        assertTrue(app.has("微信绑定"));
        app.tap("获取验证码");
        // Both the number check and the code request must reach the server.
        assertTrue(Driver.server().requests.containsAll(java.util.Arrays.asList("app/check", "app/sendCode")));
        app.type("sigin_auth_code", Account.sms("13800138000")).tap("确认绑定");

        assertEquals("wx-openid-1", Store.s(user("13800138000"), "customer_openid"));
        // Binding logs in as the existing owner u1 and closes the screen, so no activity is left.
        assertEquals("u1", User.getUid());
        assertNull(app.activity());
    }
}
