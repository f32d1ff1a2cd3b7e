/*
 * Sign-up screen that also serves as the phone-binding screen after a WeChat login. If the
 * KEY_TOKEN extra is present, initbindSocial hides the password field, passes the token to
 * LoginPrenterImpl and relabels the screen for binding; otherwise it is a plain sign-up with
 * phone, password and SMS code. The code button asks the presenter for an SMS code, and showTime
 * starts a 90-second lockout. The submit button calls sigin() only while the agreement box is
 * ticked, and after the presenter's hideLoading callback a stored preference decides whether a
 * dialog offers to pick a community.
 */
package com.fenrovo.app.modules.user.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenrovo.app.App;
import com.fenrovo.app.R;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.utils.PrefUtils;
import com.fenrovo.app.modules.user.presenter.LoginPrenterImpl;
import com.fenrovo.app.modules.user.view.LoginView;
import com.fenrovo.app.view.button.RippleView;
import com.fenrovo.app.view.checkbox.SmoothCheckBox;
import com.socks.library.KLog;

public class Activity_SigIn extends BaseActivity implements LoginView, View.OnClickListener {
    /**
     * Extra key under which Activity_Check_Account passes the WeChat token when a number must be
     * bound.
     */
    public static final String KEY_TOKEN = "key_Otoken";
    private LoginPrenterImpl iLoginPrenter =
            new LoginPrenterImpl(this);
    private EditText sigIn_password;
    private EditText phonenum;
    private EditText auth_code;
    private RippleView sigIn_but_auth;
    private ImageView sigin_auth_img;
    private TimeCount time;
    private SmoothCheckBox sigin_check_box;
    private String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        sigIn_password = (EditText) findViewById(R.id.sigIn_password);
        phonenum = (EditText) findViewById(R.id.sigIn_phone_num);
        auth_code = (EditText) findViewById(R.id.sigin_auth_code);
        TextView agreement = (TextView) findViewById(R.id.agreement);
        sigin_check_box = (SmoothCheckBox) findViewById(R.id.sigin_check_box);
        // The box starts ticked, so the user can submit without touching it unless they untick it.
        sigin_check_box.setChecked(true);
        findViewById(R.id.left).setOnClickListener(this);
        // Must be read before initbindSocial runs, because that method chooses the mode from this
        // value.
        token = getIntent().getStringExtra(KEY_TOKEN);
        time = new TimeCount(90000, 1000);
        String text = "注册协议";
        // Underlines only the agreement title, but the whole TextView is clickable and opens
        // Activity_Singin_agrrment through onClick.
        agreement.setText(Html.fromHtml("我已阅读<u>" + text + "</u>"));
        agreement.setAutoLinkMask(Linkify.ALL);
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        agreement.setOnClickListener(this);
        initbindSocial();
        sigIn_but_auth = (RippleView) findViewById(R.id.sigin_but_auth);
        sigIn_but_auth.setOnClickListener(this);
        findViewById(R.id.sigIn_but_sigin).setOnClickListener(this);
        phonenum.setText(getIntent().getStringExtra("phone"));
    }

    private void initbindSocial() {
        // TextUtils.isEmpty treats both a missing extra (null) and an empty string as plain
        // sign-up.
        if (!TextUtils.isEmpty(token)) {
            sigIn_password.setVisibility(View.GONE);
            iLoginPrenter.setToken(token);
            setToolBarTitle("绑定手机");
            ((Button) findViewById(R.id.sigIn_but_sigin)).setText("确认绑定");
            ((TextView) findViewById(R.id.left_head_title)).setText("微信绑定");
        }
    }

    private void getData() {
        auth_code.setVisibility(View.GONE);
        sigin_auth_img.setVisibility(View.VISIBLE);
        KLog.i(App.TEST_IMG_CODE + phonenum.getText().toString());
        Glide.with(this).load(App.TEST_IMG_CODE + phonenum.getText().toString())
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.drawable.placeholder_dora)
                .into(sigin_auth_img);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.agreement:
                startActivity(new Intent(this, Activity_Singin_agrrment.class));
                break;
            case R.id.sigin_but_auth:
                iLoginPrenter.getSiginAuthCode();
                break;
            case R.id.sigIn_but_sigin:
                // The box state is saved on every submit press, ticked or not; only a ticked box
                // lets the presenter go ahead.
                if (sigin_check_box.isChecked()) {
                    PrefUtils.saveIsChecked(true);
                    iLoginPrenter.sigin();
                } else {
                    PrefUtils.saveIsChecked(false);
                    toast("请务必阅读服务条款");
                }
                break;
        }
    }

    @Override
    public String getUserName() {
        return phonenum.getText().toString();
    }

    @Override
    public String getPassword() {
        return sigIn_password.getText().toString();
    }

    @Override
    public String getAuthCode() {
        return auth_code.getText().toString();
    }

    @Override
    public void clearUserName() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // The dialog appears only when PrefUtils.isLocation() is true; otherwise this screen stays
        // open here.
        if (PrefUtils.isLocation()) {
            initDialog();
        }
    }

    @Override
    public void failure() {

    }

    @Override
    public void showTime() {
        time.start();
    }

    @Override
    public void stopTime() {

    }

    @Override
    public void toMainActivity() {
        // Reports result 6666 to the launching screen, as the login screens do.
        setResult(6666);
        finish();
    }

    @Override
    public void showFailedError() {

    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown before teardown, so ticks stop writing to the code button.
        time.cancel();
        super.onDestroy();
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕
            sigIn_but_auth.setText("获取验证码");
            sigIn_but_auth.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            sigIn_but_auth.setClickable(false);
            // Whole seconds left, truncated, e.g. 30900 ms shows "30s"; clickability comes back
            // only in onFinish.
            sigIn_but_auth.setText(millisUntilFinished / 1000 + "s");
        }
    }

    private void initDialog() {
        // The positive choice opens location search on top of this screen and leaves it open
        // beneath; the negative choice finishes this screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("火星人");
        builder.setMessage("是否选取小区");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Activity_SigIn.this, Activty_Search_Location.class));
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }
}
