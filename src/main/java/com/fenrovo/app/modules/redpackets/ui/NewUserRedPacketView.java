/*
 * Popup in which a new user claims a red packet with a phone number and an SMS code. The same
 * EditText and action button serve two steps, and the button's text decides which step a click
 * runs. In the first step, checkUser asks CheckModelImpl about the number. Code 0 sends the SMS
 * through LoginModelImpl, and any other code shows a "cannot claim" state with a share label.
 * After the SMS is sent, initStatus switches the field to code entry, sets the claim label and
 * starts a 90-second resend countdown. Claiming then calls the red-packet model with the stored
 * phone and the entered code, and on success replaces this popup with RedPackViewSucess.
 */
package com.fenrovo.app.modules.redpackets.ui;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.RedInfo;
import com.fenrovo.app.common.base.RequestCallback1;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.utils.Utils;
import com.fenrovo.app.modules.redpackets.model.IRedPackModel;
import com.fenrovo.app.modules.redpackets.model.RedPackModelImpl;
import com.fenrovo.app.modules.user.model.CheckModelImpl;
import com.fenrovo.app.modules.user.model.LoginModelImpl;
import com.fenrovo.app.view.button.RippleView;

import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class NewUserRedPacketView extends BasePopupWindow implements View.OnClickListener {

    private View view;
    protected ImageView btnClose;
    /**
     * TIMER is the countdown start in seconds, and it matches the 90000 ms animator duration set
     * in timer().
     */
    final int TIMER = 90;
    private final View cententView;
    private final EditText editPhone;
    private final RippleView btnAction;
    private final Button sendCode;
    private final TextView phoneInfo;
    private final TextView txNoCanGet;
    /**
     * Stored when the number is checked, because the EditText is later reused for the code and no
     * longer holds the phone.
     */
    private String phone;
    IRedPackModel redPackModel;
    LoginModelImpl userModel;
    private View popupView;

    public NewUserRedPacketView(Activity context) {
        super(context);
        view = findViewById(R.id.viewMain);
        editPhone = (EditText) findViewById(R.id.editPhone);
        btnAction = (RippleView) findViewById(R.id.btnAction);
        sendCode = (Button) findViewById(R.id.sendCode);
        btnClose = (ImageView) findViewById(R.id.btnClose);
        cententView = findViewById(R.id.centenView);
        phoneInfo = (TextView) findViewById(R.id.phoneInfo);
        txNoCanGet = (TextView) findViewById(R.id.txNoCanGet);
        bindEvent();
        redPackModel = new RedPackModelImpl();
        userModel = new LoginModelImpl();
    }

    private void bindEvent() {
        btnAction.setOnClickListener(this);
        sendCode.setOnClickListener(this);
        phoneInfo.setOnClickListener(this);
    }

    @Override
    protected Animation getShowAnimation() {
        return null;
    }

    @Override
    protected View getClickToDismissView() {
        // Tapping the close icon dismisses the popup.
        return findViewById(R.id.btnClose);
    }

    @Override
    public View getPopupView() {
        popupView = LayoutInflater.from(mContext).inflate(R.layout.view_red_packge_for_newuser, null);
        return popupView;
    }

    @Override
    public View getAnimaView() {
        return view;
    }

    @Override
    public void onClick(View view) {
        if (btnAction == view) {
            // The mode comes from the button text that initStatus sets, so changing that label in
            // one place and not the other would break the claim step.
            if ("完 成 领 取".equals(btnAction.getText())) {
                String code = editPhone.getText().toString();
                regiterGetRed(phone, code);
            } else {
                phone = editPhone.getText().toString();
                checkUser(phone);
            }
        } else if (sendCode == view) {
            sendCode();
        } else if (phoneInfo == view) {
            phoneInfo.setVisibility(View.INVISIBLE);
            sendCode.setVisibility(View.INVISIBLE);
            // Clearing the label sends the next action click back to the phone-check branch.
            btnAction.setText("");
            editPhone.setHint("输入手机号");
            editPhone.setText("");
            txNoCanGet.setVisibility(View.GONE);
            cententView.setVisibility(View.VISIBLE);
            btnAction.setBackgroundResource(R.drawable.btn_redpack2);
        }
    }

    private void regiterGetRed(String phone, String code) {
        redPackModel.addRegiterRedpacketRela(phone, code, "", new RequestCallback1<ResponseBase<RedInfo>>() {
            @Override
            public void requestSuccess(ResponseBase<RedInfo> data) {
                // On failure the server's message is shown and the popup stays open, so the user
                // can correct the code.
                if(data.isSuccess()){
                    dismiss();
                    new RedPackViewSucess(mContext).showPopupWindow();
                }else {
                    Utils.toast(mContext,data.getMessage());
                }

            }

            @Override
            public void requestError(String msg) {
                Utils.toast(mContext,msg,Toast.LENGTH_SHORT);
            }
        });

    }

    private void checkUser(String phone) {
        if (TextUtils.isEmpty(phone)) {
            Utils.toast(mContext, "请填写手机号码", Toast.LENGTH_LONG);
        } else {
            new CheckModelImpl().check(new RequestCallback1<ResponseBase<Map<String, String>>>() {
                @Override
                public void requestSuccess(ResponseBase<Map<String, String>> data) {
                    // Code 0 continues straight to sending the SMS code; any other code leaves the
                    // number in the "cannot claim" state until phoneInfo is tapped to switch
                    // numbers.
                    if (data.getCode() == 0) {
                        sendCode();
                        sendCode.setVisibility(View.VISIBLE);
                    } else {
                        txNoCanGet.setVisibility(View.VISIBLE);
                        btnAction.setBackgroundResource(R.drawable.btn_red);
                        btnAction.setText("点 击 分 享");
                        phoneInfo.setText(phone + "   点击切换");
                        cententView.setVisibility(View.GONE);
                        phoneInfo.setVisibility(View.VISIBLE);
                    }


                }
            }, phone);
        }
    }

    /**
     * Uses the stored phone field, so the resend button sends to the number that was last checked,
     * whatever the EditText currently holds.
     */
    private void sendCode() {
        userModel.getAuthCode(new RequestCallback1<Boolean>() {
            @Override
            public void requestSuccess(Boolean data) {
                // A null result counts as failure, as does false.
                if (data != null && data) {
                    initStatus();
                } else {
                    Utils.toast(mContext, "短新发送失败");
                }
            }
        }, phone, 1);
    }

    private void initStatus() {
        btnAction.setBackgroundResource(R.drawable.btn_red);
        btnAction.setText("完 成 领 取");
        phoneInfo.setText(phone + "   点击切换");
        editPhone.setHint("输入验证码");
        editPhone.setText("");
        phoneInfo.setVisibility(View.VISIBLE);
        timer();
    }

    /**
     * One animator per popup, shared by every call to timer.
     */
    ValueAnimator animator = ValueAnimator.ofInt(TIMER, 0);

    // Counts down from TIMER seconds, keeping the resend button disabled until it reaches zero
    private void timer() {
        // A send during a running countdown does not restart it, so the remaining seconds keep
        // counting down.
        if (!animator.isRunning()) {
            animator.setDuration(90000);
            animator.setInterpolator(new TimeInterpolator() {
                @Override
                public float getInterpolation(float v) {
                    // The interpolation is linear, so the value falls evenly with time; for
                    // example, 45 seconds in it shows 45.
                    return v;
                }
            });
            // Old listeners are dropped before adding a new one, so a countdown started after an
            // earlier one finished does not run two listeners.
            animator.removeAllUpdateListeners();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    Integer value = (Integer) valueAnimator.getAnimatedValue();
                    // The last value, 0, re-enables the button as a resend action, and every
                    // earlier value keeps it disabled with the seconds left.
                    if (value == 0) {
                        sendCode.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                        sendCode.setText("重新发送");
                        sendCode.setEnabled(true);
                    } else {
                        sendCode.setTextColor(mContext.getResources().getColor(R.color.secondary_text));
                        sendCode.setEnabled(false);
                        sendCode.setText("剩余" + value + "秒");
                    }
                }
            });
            animator.start();
        }
    }
}
