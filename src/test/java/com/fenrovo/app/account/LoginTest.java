/*
 * Tests the account screens against the shop server that Driver runs. They cover the number check
 * that routes to password login, SMS login or sign-up, both login forms with their local checks
 * and server refusals, and the WeChat sign-in answer. Each test reaches a screen through the home
 * tabs or by starting an activity with a phone extra. It then asserts on the current activity, the
 * toast, the server's request list and the uid and token held by User. Image and SMS codes are
 * read back from the server's store through Account, so each test types what the server expects.
 */
package com.fenrovo.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.MainFragmentActivity;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.modules.user.ui.Activity_AuthCode_Login;
import com.fenrovo.app.modules.user.ui.Activity_Check_Account;
import com.fenrovo.app.modules.user.ui.Activity_Login;
import com.fenrovo.app.modules.user.ui.Activity_SigIn;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import shopserver.Store;

@RunWith(AppTestRunner.class)
public class LoginTest {

    private Driver app;

    @Before
    public void start() {
        // A new Driver for every test.
        app = new Driver();
    }

    /**
     * Reads the customer_token of the users row whose customer_id is uid. After a login it is
     * compared with User.getToken, and after a failed one with an empty string.
     */
    private static String token(String uid) {
        return Store.s(Driver.server().store.find("users", "customer_id", uid), "customer_token");
    }

    /**
     * Opens the screen directly with the phone extra and skips the account check.
     */
    private Driver open(Class<?> screen, String phone) {
        return app.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("phone", phone));
    }

    @Test
    public void accountCheckSendsKnownNumbersToLoginAndNewOnesToSignUp() {
        app.home("c1").tap("我的");
        assertEquals(Activity_Check_Account.class, app.activity().getClass());
        app.tap("下一步");
        assertEquals("请填写手机号码", app.toast());
        // Ten digits are refused on the device, so no app/check request reaches the server.
        app.type("check_phone_num", "1380013800").tap("下一步");
        assertEquals("请输入正确手机号", app.toast());
        assertFalse(Driver.server().requests.contains("app/check"));

        // This number lands on SMS login, 13800138000 on password login in the next test, and
        // 13500135000 on sign-up.
        app.type("check_phone_num", "13700137000").tap("下一步");
        assertEquals(Activity_AuthCode_Login.class, app.activity().getClass());
        assertEquals("13700137000", ((TextView) app.find("phone_num")).getText().toString());
        // Back returns to the check screen so the same field can be typed again.
        app.back();
        app.type("check_phone_num", "13500135000").tap("下一步");
        assertEquals(Activity_SigIn.class, app.activity().getClass());
        assertEquals("13500135000", ((TextView) app.find("sigIn_phone_num")).getText().toString());
    }

    @Test
    public void passwordLoginWithTheImageCodeTheServerDrew() throws Exception {
        app.home("c1").tap("我的").type("check_phone_num", "13800138000").tap("下一步");
        assertEquals(Activity_Login.class, app.activity().getClass());
        String code = Account.imageCode(app, "13800138000");
        app.type("密码", "123456").type("图片验证码", code).tap("登录");

        assertEquals(MainFragmentActivity.class, app.activity().getClass());
        assertEquals("u1", User.getUid());
        assertEquals(token("u1"), User.getToken());
        assertEquals("小明", ((TextView) app.find("text_user_name")).getText().toString());
    }

    @Test
    public void passwordLoginRefusesAMissingOrWrongCodeAndAWrongPassword() throws Exception {
        open(Activity_Login.class, "13800138000");
        String code = Account.imageCode(app, "13800138000");
        app.type("密码", "123456").tap("登录");
        assertEquals("手机号与密码不能为空", app.toast());
        assertFalse(Driver.server().requests.contains("app/login"));

        // Always differs from the drawn code: when the drawn code is 1234, 4321 is typed.
        app.type("图片验证码", code.equals("1234") ? "4321" : "1234").tap("登录");
        assertEquals("图片验证码错误", app.toast());
        // Read again after the failed attempt, so the next try uses the code the server now holds
        // for the phone.
        code = Account.imageCode(app, "13800138000");
        app.type("密码", "654321").type("图片验证码", code).tap("登录");
        assertEquals("密码错误", app.toast());
        assertEquals(Activity_Login.class, app.activity().getClass());
        assertFalse(User.isLogin());
        assertEquals("", token("u1"));
    }

    @Test
    public void smsLoginWithTheCodeTheServerSent() {
        app.home("c1").tap("我的").type("check_phone_num", "13700137000").tap("下一步");
        app.tap("获取验证码");
        assertEquals("发送成功", app.toast());
        // Right after a send the button shows a countdown, starting at 89s.
        assertEquals("89s", ((TextView) app.find("ligIn_but_auth")).getText().toString());
        app.type("auth_code", Account.sms("13700137000")).tap("登录");

        assertEquals(MainFragmentActivity.class, app.activity().getClass());
        assertEquals("u4", User.getUid());
        assertEquals(token("u4"), User.getToken());
    }

    @Test
    public void smsLoginRefusesABadNumberAWrongCodeAndUnknownNumbers() {
        open(Activity_AuthCode_Login.class, "").tap("获取验证码");
        assertEquals("手机号码不能为空", app.toast());
        // A number starting with 2 is refused on the device, so app/sendCode is never requested.
        app.type("phone_num", "23800138000").tap("获取验证码");
        assertEquals("请输入正确手机号", app.toast());
        assertFalse(Driver.server().requests.contains("app/sendCode"));

        open(Activity_AuthCode_Login.class, "13800138000").tap("登录");
        assertEquals("手机号与密码不能为空", app.toast());
        app.tap("获取验证码");
        String code = Account.sms("13800138000");
        app.type("auth_code", code.equals("123456") ? "654321" : "123456").tap("登录");
        assertEquals("验证码错误", app.toast());
        assertFalse(User.isLogin());

        // The server sends nothing to an unknown number, so the store holds no SMS code for it and
        // the toast reports the failure.
        open(Activity_AuthCode_Login.class, "13500135000").tap("获取验证码");
        assertEquals("发送失败,请稍后重试", app.toast());
        assertEquals(null, Account.sms("13500135000"));
    }

    @Test
    public void weChatSignInAnswerReachesTheAccountCheckAndTheServerRefusesIt() {
        app.home("c1").tap("我的").tap("微信登录");
        assertEquals(Activity_Check_Account.class, app.activity().getClass());
        // Tapping the WeChat button alone sends nothing; the server request comes only when
        // WeChat's answer arrives.
        assertFalse(Driver.server().requests.contains("app/weixinLogin"));

        // WeChat's answer: a code of a sign-in the server cannot resolve.
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "code-from-wechat";
        app.weChat(answer);
        assertTrue(Driver.server().requests.contains("app/weixinLogin"));
        assertEquals("微信授权失败", app.toast());
        assertEquals(Activity_Check_Account.class, app.activity().getClass());
        assertFalse(User.isLogin());
    }
}
