/*
 * Password login screen with an image captcha. The phone number comes in the "phone" extra, and
 * getData loads a captcha image whose address is App.TEST_IMG_CODE followed by that number.
 * Pressing login hides the image, shows the code button and asks LoginPrenterImpl to log in; the
 * presenter reads phone, password and code through the LoginView getters. failure() loads a new
 * captcha, and toMainActivity returns result 6666 to the caller. A keyboard-aware root layout
 * reports show and hide events into iskeyShow.
 */
package com.fenrovo.app.modules.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenrovo.app.App;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.modules.user.presenter.LoginPrenterImpl;
import com.fenrovo.app.modules.user.view.LoginView;
import com.fenrovo.app.view.button.RippleView;
import com.fenrovo.app.view.layout.KeyboardListenRelativeLayout;
import com.socks.library.KLog;

public class Activity_Login extends BaseActivity implements
        LoginView, View.OnClickListener, KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener {
    private LoginPrenterImpl iLoginPrenter =
            new LoginPrenterImpl(this);
    private EditText password;
    private EditText authcode;
    private EditText phonenum;
    private ImageView auth_img;
    private RippleView ligIn_but_auth;
    private TimeCount time;
    private KeyboardListenRelativeLayout keyboarLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Same 90-second countdown with one-second ticks as the other auth screens; it starts only
        // when the presenter calls showTime.
        time = new TimeCount(90000, 1000);
        keyboarLayout = (KeyboardListenRelativeLayout) findViewById(R.id.keyBorLayout);
        password = (EditText) findViewById(R.id.password);
        authcode = (EditText) findViewById(R.id.auth_code);
        phonenum = (EditText) findViewById(R.id.phone_num);
        TextView left_navi_bar = (TextView) findViewById(R.id.left_head_title);
        auth_img = (ImageView) findViewById(R.id.auth_img);
        left_navi_bar.setText("用户登录");
        findViewById(R.id.left).setOnClickListener(this);
        findViewById(R.id.but_login).setOnClickListener(this);
        ligIn_but_auth = (RippleView) findViewById(R.id.ligIn_but_auth);
        ligIn_but_auth.setOnClickListener(this);
        findViewById(R.id.to_auth_login).setOnClickListener(this);
        User.getToken();
        keyboarLayout.setOnKeyboardStateChangedListener(this);
        // The captcha address includes the phone number, so the field must be filled before
        // getData runs below.
        phonenum.setText(getIntent().getStringExtra("phone"));
        getData();
    }

    private void getData() {
        // The image and the code button share one slot: while a captcha is shown the button is
        // hidden, and the login click swaps them back.
        ligIn_but_auth.setVisibility(View.GONE);
        auth_img.setVisibility(View.VISIBLE);
        KLog.i(App.TEST_IMG_CODE + phonenum.getText().toString());
        // Disk and memory caching are both off because the address stays the same for a given
        // phone number; with caching on, a reload would show the old captcha instead of fetching a
        // new one.
        Glide.with(this).load(App.TEST_IMG_CODE + phonenum.getText().toString())
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.drawable.placeholder_dora)
                .into(auth_img);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.ligIn_but_auth:
                // Lets the user fetch a new captcha after a login attempt has swapped the image
                // for this button.
                getData();
                break;
            case R.id.but_login:
                auth_img.setVisibility(View.GONE);
                ligIn_but_auth.setVisibility(View.VISIBLE);
                iLoginPrenter.login();
                break;
            case R.id.to_auth_login:
                // Opens SMS-code login, passing the number currently typed rather than the one
                // this screen was started with.
                toSigin();
                break;
        }
    }

    private void toSigin() {
        Intent intent = new Intent(this, Activity_AuthCode_Login.class);
        intent.putExtra("phone", phonenum.getText().toString());
        startActivity(intent);

    }

    @Override
    public String getUserName() {
        KLog.i(phonenum.getText().toString());
        return phonenum.getText().toString();
    }

    @Override
    public String getPassword() {
        return password.getText().toString();
    }

    @Override
    public String getAuthCode() {
        return authcode.getText().toString();
    }

    @Override
    public void clearUserName() {
        phonenum.setText("");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void failure() {
        // Loads a fresh captcha, so the next attempt is not made against the one already shown.
        getData();
    }

    @Override
    public void toMainActivity() {
        // Unlike the SMS login screen, this only reports 6666 to the launcher and finishes; it
        // does not open the main screen itself.
        setResult(6666);
        finish();
    }

    @Override
    public void showTime() {
        time.start();
    }

    @Override
    public void stopTime() {

    }

    @Override
    public void showFailedError() {

    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕
            ligIn_but_auth.setText("获取验证码");
            ligIn_but_auth.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            ligIn_but_auth.setClickable(false);
            // Shows whole seconds left, truncated, e.g. 12400 ms becomes "12s"; the button stays
            // unclickable until onFinish.
            ligIn_but_auth.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the views it updates are destroyed.
        time.cancel();
        super.onDestroy();

    }

    @Override
    public void onKeyboardStateChanged(int state) {
        // Only records the state; any other value from the layout leaves iskeyShow unchanged.
        switch (state) {
            case KeyboardListenRelativeLayout.KEYBOARD_STATE_SHOW:
                iskeyShow = true;
                break;
            case KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE:
                iskeyShow = false;
                break;
        }
    }

    boolean iskeyShow;
}
