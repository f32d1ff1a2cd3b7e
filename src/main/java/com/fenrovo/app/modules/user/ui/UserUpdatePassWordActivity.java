/*
 * Screen for resetting the account password with an SMS code. Views are bound in onCreate and the
 * presenter is created afterwards. Both buttons go through onClick, which reads the phone field
 * and then either asks the presenter to update the password or requests a code. A successful code
 * request starts the shared 90-second ValueAnimator, which disables and relabels the code button
 * until it reaches zero.
 */
package com.fenrovo.app.modules.user.ui;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.base.RequestCallback1;
import com.fenrovo.app.common.exception.MsgException;
import com.fenrovo.app.common.utils.Utils;
import com.fenrovo.app.modules.user.model.LoginModelImpl;
import com.fenrovo.app.modules.user.presenter.IUpdatePasswordPresenter;
import com.fenrovo.app.modules.user.presenter.UpdatePasswordPrensenterImpl;
import com.fenrovo.app.modules.user.view.IUpdatePasswordView;
import com.fenrovo.app.view.button.RippleView;
import com.fenrovo.app.view.layout.KeyboardListenRelativeLayout;

public class UserUpdatePassWordActivity extends BaseActivity<IUpdatePasswordPresenter> implements IUpdatePasswordView, View.OnClickListener {
    private KeyboardListenRelativeLayout keyBorLayout;
    private Button butlogin;
    private EditText rePassword;
    private EditText password;
    private RippleView ligInbutauth;
    private ImageView authimg;
    private EditText authcode;
    private EditText phonenum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pasword);
        keyBorLayout = (KeyboardListenRelativeLayout) findViewById(R.id.keyBorLayout);
        butlogin = (Button) findViewById(R.id.but_login);
        rePassword = (EditText) findViewById(R.id.rePassword);
        password = (EditText) findViewById(R.id.password);
        ligInbutauth = (RippleView) findViewById(R.id.ligIn_but_auth);
        authimg = (ImageView) findViewById(R.id.auth_img);
        authcode = (EditText) findViewById(R.id.auth_code);
        phonenum = (EditText) findViewById(R.id.phone_num);
        butlogin.setOnClickListener(this);
        ligInbutauth.setOnClickListener(this);
        // Only a signed-in user gets the phone prefilled; otherwise the field keeps whatever the
        // layout gives it.
        if (User.isLogin())
            phonenum.setText(User.getUser().getCustomer_phone());
        setToolBarTitle("更新密码");
        // The presenter is built inside onCreate after the listeners are attached, so it exists
        // before any click can reach onClick.
        inits();
    }

    private void inits() {
        this.mPresenter = new UpdatePasswordPrensenterImpl(this);
    }

    @Override
    public void updateSucess() {
        toast("修改成功");
        finish();
    }

    @Override
    public void updateErro(String msg) {
        toast(msg);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further update callbacks, which would otherwise keep writing to the
        // code button after the activity is destroyed.
        animator.cancel();
        super.onDestroy();
    }

    final int TIMER = 90;
    /**
     * Created with the activity and reused for every countdown from 90 down to 0; the isRunning
     * check in timer keeps a second tap from restarting it midway.
     */
    ValueAnimator animator = ValueAnimator.ofInt(TIMER, 0);

    @Override
    public void onClick(View view) {
        try {
            // The phone is read before the branch, so both buttons need it. Any MsgException from
            // these checks or from getPassword becomes a toast below.
            String phone = getEditVal(phonenum, "请输入手机号");
            if (butlogin == view) {
                mPresenter.update(phone, getEditVal(authcode, "验证码不能为空"), getPassword());
            } else if (ligInbutauth == view) {
                sendCode(phone);
            }
        } catch (MsgException e) {
            toast(e.getMessage());
        }
    }

    private void sendCode(String phone) {
        new LoginModelImpl().getAuthCode(new RequestCallback1<Boolean>() {
            @Override
            public void requestSuccess(Boolean data) {
                // A null or false result counts as failure, so the countdown starts only on an
                // explicit true.
                if (data != null && data) {
                    timer();
                } else {
                    Utils.toast(getActivity(), "短新发送失败");
                }
            }
        }, phone, 3);
    }

    private String getPassword() throws MsgException {
        String password = this.password.getText().toString();
        String rePassWord = rePassword.getText().toString();
        // Checks run in order and only the first problem is reported: empty password, then empty
        // confirmation, then mismatch. For example, "abc" and "abd" fail on the third check.
        if (isEmpty(password))
            throw new MsgException("请输入密码");
        if (isEmpty(rePassWord))
            throw new MsgException("请输入确认密码");
        if (!rePassWord.equals(password))
            throw new MsgException("密码不一致，请重新检查输入");
        return password;
    }

    // Counts down TIMER seconds on the resend button, keeping it disabled until zero.
    private void timer() {
        if (animator.isRunning()) return;
        // 90 × 1000 gives a 90000 ms run; with the identity interpolator below, the value falls
        // linearly by about one per second.
        animator.setDuration(TIMER * 1000);
        animator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float v) {
                return v;
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                // At fraction 0.5 the int evaluator yields 90 + 0.5 × (0 − 90) = 45, so the label
                // shows 45 seconds remaining. At 0 the button turns back into an enabled resend
                // button.
                if (value == 0) {
                    ligInbutauth.setTextColor(getResources().getColor(R.color.colorPrimary));
                    ligInbutauth.setText("重新发送");
                    ligInbutauth.setEnabled(true);
                } else {
                    ligInbutauth.setTextColor(getResources().getColor(R.color.secondary_text));
                    ligInbutauth.setEnabled(false);
                    ligInbutauth.setText("剩余" + value + "秒");
                }
            }
        });
        animator.start();
    }
}
