/*
 * Contract that turns an OAuth code, app id and secret into WeChat user info delivered through a
 * callback.
 */
package com.fenrovo.app.modules.user.model;

import com.fenrovo.app.bean.WeiXinUserInfo;
import com.fenrovo.app.common.base.RequestCallback;

import rx.Subscription;

public interface IWeixinOauthModel {
    Subscription weixinUserInfo(String code, final String AppId, final String secret, RequestCallback<WeiXinUserInfo> back);
}
