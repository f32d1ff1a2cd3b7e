package com.fenrovo.app.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.fenrovo.app.common.base.WxLoginEvent;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen WeChat starts with its answer to a sign-in or share request. A sign-in that succeeded
 * goes to the account check as a sticky WxLoginEvent with its code; then the screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID").handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
            EventBus.getDefault().postSticky(new WxLoginEvent(((SendAuth.Resp) resp).code));
        }
    }
}
