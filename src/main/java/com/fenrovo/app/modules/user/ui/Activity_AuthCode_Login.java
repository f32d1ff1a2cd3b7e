/*
 * Runs the SMS-code login screen. The phone number arrives in the "phone" extra, and button clicks
 * are forwarded to a LoginPrenterImpl that answers through the LoginView methods below. Through
 * those callbacks the presenter reads the phone and code fields, starts the resend countdown via
 * showTime, and leaves via toMainActivity. The inner TimeCount drives the label on the code button
 * and is cancelled in onDestroy, so it stops writing to views once the activity is gone.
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

import com.fenrovo.app.MainFragmentActivity;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.modules.user.presenter.LoginPrenterImpl;
import com.fenrovo.app.modules.user.view.LoginView;
import com.fenrovo.app.view.button.RippleView;
import com.socks.library.KLog;

/**
 * 短信登录
 */
public class Activity_AuthCode_Login extends BaseActivity implements LoginView, View.OnClickListener {
    /**
     * Created at field initialisation with this activity as the view, so the presenter exists
     * before onCreate; its callbacks may only touch views after onCreate has bound them.
     */
    private LoginPrenterImpl iLoginPrenter =
            new LoginPrenterImpl(this);
    private EditText authcode;
    private EditText phonenum;
    private ImageView auth_img;
    private RippleView ligIn_but_auth;
    private TimeCount time;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_code_login);
        // 90000 ms in total with 1000 ms ticks gives a 90-second lockout on the code button after
        // each request.
        time = new TimeCount(90000, 1000);
        authcode = (EditText) findViewById(R.id.auth_code);
        phonenum = (EditText) findViewById(R.id.phone_num);
        TextView left_navi_bar = (TextView) findViewById(R.id.left_head_title);
        auth_img = (ImageView) findViewById(R.id.auth_img);
        left_navi_bar.setText("短信登录");
        findViewById(R.id.left).setOnClickListener(this);
        findViewById(R.id.but_login).setOnClickListener(this);
        ligIn_but_auth = (RippleView) findViewById(R.id.ligIn_but_auth);
        ligIn_but_auth.setOnClickListener(this);
        findViewById(R.id.sigIn).setOnClickListener(this);
        User.getToken();
        // Prefills the number that the launching screen passed under the "phone" key.
        phonenum.setText(getIntent().getStringExtra("phone"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.ligIn_but_auth:
                iLoginPrenter.getAuthCode();
                break;
            case R.id.but_login:
                iLoginPrenter.authLogin();
                break;
            case R.id.sigIn:
                toSigin();
                break;
        }
    }

    private void toSigin() {
        Intent intent = new Intent(this, Activity_SigIn.class);
        startActivity(intent);

    }

    @Override
    public String getUserName() {
        KLog.i(phonenum.getText().toString());
        return phonenum.getText().toString();
    }

    @Override
    public String getPassword() {
        // This screen has no password field, so the presenter gets null here.
        return null;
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

    }

    @Override
    public void toMainActivity() {
        // Opens the main screen, reports result 6666 to whoever started this activity for a
        // result, and finishes so that back does not return to this login screen.
        Intent intent = new Intent(this, MainFragmentActivity.class);
        startActivity(intent);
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
    protected void onDestroy() {
        // Cancelling before teardown stops pending ticks from writing to the button after its
        // views are destroyed.
        time.cancel();
        super.onDestroy();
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
            // Disables the button on every tick so that no new code can be requested
            // mid-countdown; onFinish restores the label and clickability.
            ligIn_but_auth.setClickable(false);
            // Integer division truncates to whole seconds, e.g. 45500 ms left shows "45s".
            ligIn_but_auth.setText(millisUntilFinished / 1000 + "s");
        }
    }

}
