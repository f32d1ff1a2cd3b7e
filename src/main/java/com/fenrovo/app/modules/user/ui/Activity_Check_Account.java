/*
 * Entry screen of the account flow. The user types a phone number, CheckPresenterImpl checks it,
 * and the CheckView callbacks route to password login, SMS-code login or sign-up, passing that
 * number in the "phone" extra. A WeChat button sends a SendAuth request through IWXAPI. The reply
 * comes back as a sticky WxLoginEvent on EventBus and is handed to WeiXinCheckPresenterImpl, which
 * either finishes with result 6666 or calls bindUser to open sign-up with the returned token.
 */
package com.fenrovo.app.modules.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenrovo.app.R;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.base.WxLoginEvent;
import com.fenrovo.app.common.utils.IntentUtils;
import com.fenrovo.app.modules.user.presenter.CheckPresenterImpl;
import com.fenrovo.app.modules.user.presenter.IWeiXinCheckPresenter;
import com.fenrovo.app.modules.user.presenter.WeiXinCheckPresenterImpl;
import com.fenrovo.app.modules.user.view.CheckView;
import com.fenrovo.app.modules.user.view.IWeiXinLoginView;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_Check_Account extends BaseActivity implements CheckView, IWeiXinLoginView {
    /**
     * Extra key for the phone number; the login screens read it back under the same "phone"
     * string.
     */
    public static final String CHECK_KEY = "phone";
    CheckPresenterImpl check =
            new CheckPresenterImpl(this);
    private EditText check_phone_num;
    IWXAPI api;

    IWeiXinCheckPresenter weiXinCheckPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_account);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        initView();
        weiXinCheckPresenter = new WeiXinCheckPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here delivers any sticky WxLoginEvent that was posted while this screen was
        // in the background, for example while WeChat was in front.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing also dismisses the progress that weixin() showed, since switching to WeChat
        // pauses this screen.
        hideProgress();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        check_phone_num = (EditText) findViewById(R.id.check_phone_num);
        clearButton = (ImageView) findViewById(R.id.clear_phone_num);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_phone_num.setText("");
            }
        });
        findViewById(R.id.but_index).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUser();

            }
        });
        check_phone_num.addTextChangedListener(mTextWatcher);
        findViewById(R.id.btnWexinLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weixin();
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(WxLoginEvent event) {
        weiXinCheckPresenter.weixinLogin(event);
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void weixin() {
        SendAuth.Req req = new SendAuth.Req();
        showProgress();
        // The snsapi_userinfo scope asks for access to the user's info; state is a caller-chosen
        // string that WeChat returns with the response.
        req.scope = "snsapi_userinfo";
        req.state = "app_login_for_wx";
        api.sendReq(req);
    }

    public void checkUser() {
        // Blank input is rejected locally with a toast; anything else, however short, goes to the
        // presenter.
        if (!check_phone_num.getText().toString().isEmpty()) {
            check.check(check_phone_num.getText().toString());
        } else {
            toast("请填写手机号码");
        }
    }

    ImageView clearButton;
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Hides the clear button while the field is empty, so it appears only when there is
            // text to clear.
            if ((check_phone_num.getText().toString() == null) || check_phone_num.getText().toString().equals("")) {
                clearButton.setVisibility(View.INVISIBLE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void toLogin() {
        Intent intent = new Intent(this, Activity_Login.class);
        intent.putExtra("phone", check_phone_num.getText().toString());
        startActivity(intent);
        finish();
    }

    @Override
    public void toSigin() {
        IntentUtils.intent(this, Activity_SigIn.class, CHECK_KEY, check_phone_num.getText().toString());
        finish();

    }

    @Override
    public void noPassWordLogin() {
        // Unlike toLogin and toSigin, this does not finish, so pressing back from SMS login
        // returns here.
        Intent intent = new Intent(this, Activity_AuthCode_Login.class);
        intent.putExtra("phone", check_phone_num.getText().toString());
        startActivity(intent);
    }


    @Override
    public void weixinloginSucess() {
        setResult(6666);
        finish();
    }

    @Override
    public void bindUser(String token) {
        // Passes the WeChat token together with the phone number, so Activity_SigIn opens in bind
        // mode.
        IntentUtils.intent(getActivity(), Activity_SigIn.class, new String[]{CHECK_KEY, Activity_SigIn.KEY_TOKEN}
                , new String[]{check_phone_num.getText().toString(), token});
        finish();
    }
}
