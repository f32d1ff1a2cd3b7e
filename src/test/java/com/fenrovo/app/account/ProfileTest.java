/*
 * Drives the profile screens of the logged-in customer u1 through Driver and checks each change
 * twice: once in the server's users row through u1(key) and once on screen. Each test reaches the
 * profile screen from home, or starts an activity directly, then taps and types by label or view
 * id. Edits must reach the store before the screen shows them again. The refusal cases expect the
 * server's message as a toast and the stored values to stay as seeded.
 */
package com.fenrovo.app.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.modules.user.ui.UserInfoActivity;
import com.fenrovo.app.modules.user.ui.UserUpdatePassWordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import shopserver.Store;

@RunWith(AppTestRunner.class)
public class ProfileTest {

    private Driver app;

    @Before
    public void start() {
        // Each test starts logged in as u1, so the profile screens load that customer's seeded
        // row.
        app = new Driver().loginAs("u1");
    }

    /**
     * Reads one column of u1's row in the server store, so assertions see what the server saved
     * rather than what the screen shows.
     */
    private static String u1(String key) {
        return Store.s(Driver.server().store.find("users", "customer_id", "u1"), key);
    }

    @Test
    public void profileEditsAreSavedOnTheServerAndShownAgain() throws Exception {
        // The expected name, gender, birthday and phone are the seeded values of u1's row.
        app.home("c1").tap("我的").tap("layout_user_info");
        assertEquals(UserInfoActivity.class, app.activity().getClass());
        assertEquals("小明", app.text("text_user_nickname"));
        assertEquals("男", app.text("text_user_sex"));
        assertEquals("1990-05-01", app.text("text_user_birthday"));
        assertEquals("13800138000", app.text("text_user_phone"));

        app.tap("layout_user_nikename").type("editInput", "明明").tap("确定");
        assertEquals("明明", u1("customer_name"));
        assertEquals("明明", app.text("text_user_nickname"));

        // Picking 女 must store customer_gender as the string "0", while the screen shows the
        // label.
        app.tap("layout_user_sex").pick("女").tap("OK");
        assertEquals("0", u1("customer_gender"));
        assertEquals("女", app.text("text_user_sex"));

        app.tap("layout_user_birthday").pick("1988", "02", "03").tap("OK");
        assertEquals("1988-02-03", u1("customer_birthday"));
        assertEquals("1988-02-03", app.text("text_user_birthday"));

        // The avatar is a five-byte file in the activity's cache dir, so the upload can be checked
        // byte for byte.
        File picture = new File(app.activity().getCacheDir(), "me.jpg");
        byte[] bytes = {1, 2, 3, 4, 5};
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(bytes);
        }
        app.tap("UpdateImageHe").pictures(picture);
        assertEquals("修改成功", app.toast());
        assertTrue(u1("customer_headicon").endsWith(".jpg"));
        // Uploaded files are keyed by "/shop/headicon/" plus the name saved in customer_headicon,
        // so this lookup ties the row to the uploaded bytes.
        assertArrayEquals(bytes, Driver.server().store.files.get("/shop/headicon/" + u1("customer_headicon")));
    }

    @Test
    public void profileEditRefusedByTheServerShowsItsMessage() {
        app.home("c1").tap("我的").tap("layout_user_info");
        // After Store.login is called on u1's row, the edit must be answered with 请先登录 and the
        // stored name must stay 小明.
        Driver.store().login(Driver.row("users", "customer_id", "u1"));
        app.tap("layout_user_nikename").type("editInput", "明明").tap("确定");
        assertEquals("请先登录", app.toast());
        assertEquals("小明", u1("customer_name"));
    }

    @Test
    public void changePasswordWithTheSmsCodeSentToThePhone() {
        app.home("c1").tap("我的").tap("layout_user_info").tap("修改密码");
        assertEquals(UserUpdatePassWordActivity.class, app.activity().getClass());
        assertEquals("13800138000", app.text("phone_num"));
        // The code is read back through Account.sms, so the test types exactly the code the server
        // issued for this phone.
        app.tap("获取验证码");
        app.type("auth_code", Account.sms("13800138000")).type("password", "new-pass").type("rePassword", "new-pass").tap("确认修改");

        assertEquals("修改成功", app.toast());
        assertEquals("new-pass", u1("customer_password"));
        // On success the password screen closes and the profile screen is on top again.
        assertEquals(UserInfoActivity.class, app.activity().getClass());
    }

    @Test
    public void changePasswordChecksEachFieldAndTheCode() {
        // Started directly, so phone_num begins empty and the first step checks that case.
        app.start(new Intent(RuntimeEnvironment.getApplication(), UserUpdatePassWordActivity.class));
        // Each step types one field, taps confirm and expects the next message. Earlier fields
        // keep their values, so the steps must run in this order. The last step passes every form
        // check, but no code was requested, so the server reports a wrong code.
        String[][] steps = {
                {"phone_num", "", "请输入手机号"},
                {"phone_num", "13800138000", "验证码不能为空"},
                {"auth_code", "1234", "请输入密码"},
                {"password", "abc", "请输入确认密码"},
                {"rePassword", "abd", "密码不一致，请重新检查输入"},
                {"rePassword", "abc", "验证码错误"}};
        for (String[] step : steps) {
            app.type(step[0], step[1]).tap("确认修改");
            assertEquals(step[0], step[2], app.toast());
        }
        // None of the failed attempts may change the seeded password.
        assertEquals("123456", u1("customer_password"));
        // Asking for a code for 13500135000 from this screen must fail and leave no code stored
        // for that number.
        app.type("phone_num", "13500135000").tap("获取验证码");
        assertEquals("短新发送失败", app.toast());
        assertNull(Account.sms("13500135000"));
    }
}
