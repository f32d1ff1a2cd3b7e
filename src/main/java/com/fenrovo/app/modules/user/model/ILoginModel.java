/*
 * Model contract for login and registration requests, covering code and password login, sign-up,
 * SMS and image verification codes, and WeChat token login.
 */
package com.fenrovo.app.modules.user.model;

import com.fenrovo.app.bean.ImageCode;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;

import rx.Subscription;

public interface ILoginModel<T> {

    Subscription authLogin(RequestCallback<User> callback, String phoneNumber, String authCode, final int type);

    Subscription login(RequestCallback<User> callback, String phoneNumber, String authCode, String password, final int type);

    /**
     * The type parameter T fixes what Sigin delivers, while authLogin and login are always typed
     * for User and weixin for the whole ResponseBase<User>.
     */
    Subscription Sigin(RequestCallback<T> callback, String phoneNumber, String authCode, String Password, String uuid, final int type);

    Subscription getAuthCode(RequestCallback<Boolean> callback, String phoneNumber, int type);

    Subscription getImgAuthCode(RequestCallback<ImageCode> callback, String phoneNumber, int type);

    Subscription weixin(RequestCallback<ResponseBase<User>> callback, String token);
}
