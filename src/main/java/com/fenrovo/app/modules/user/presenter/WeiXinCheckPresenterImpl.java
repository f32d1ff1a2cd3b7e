/*
 * Exchanges a WeChat login code for a user through LoginModelImpl and routes the reply. A
 * successful reply with a unionid stores the user and reports a login. Otherwise a non-empty
 * openid leads to bindUser, and anything else shows the server message.
 */
package com.fenrovo.app.modules.user.presenter;

import android.text.TextUtils;

import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.WxLoginEvent;
import com.fenrovo.app.modules.user.model.LoginModelImpl;
import com.fenrovo.app.modules.user.view.IWeiXinLoginView;

public class WeiXinCheckPresenterImpl extends BasePresenterImpl<IWeiXinLoginView,ResponseBase<User>> implements IWeiXinCheckPresenter {

    public WeiXinCheckPresenterImpl(IWeiXinLoginView view) {
        super(view);
    }

    @Override
    public void requestSuccess(ResponseBase<User> data) {
        // Both later branches read getData, so the reply is expected to carry data. Example: a
        // successful reply with an empty unionid but an openid set goes to bindUser with that
        // openid.
        if (data.isSuccess()&&!TextUtils.isEmpty(data.getData().getCustomer_unionid())){
            User.init(data.getData());
            mView.weixinloginSucess();
        }else if (!TextUtils.isEmpty(data.getData().getCustomer_openid())){
           mView.bindUser(data.getData().getCustomer_openid());
        }else {
            mView.toast(data.getMessage());
        }
    }

    @Override
    public void weixinLogin(WxLoginEvent event) {
        new LoginModelImpl().weixin(this,event.getCode());
    }
}
