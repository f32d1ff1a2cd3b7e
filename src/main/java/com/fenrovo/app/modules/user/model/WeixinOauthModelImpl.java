/*
 * Exchanges a WeChat OAuth code for user info in two chained requests on the IO scheduler.
 * accessToken trades the app id, secret and code for a token, and then userinfo uses that token's
 * access token and openid. The final result is observed on the main thread by a MyAction1 built
 * around the callback.
 */
package com.fenrovo.app.modules.user.model;

import com.fenrovo.app.api.WeiXinService;
import com.fenrovo.app.bean.WeiXinUserInfo;
import com.fenrovo.app.bean.WxToken;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WeixinOauthModelImpl extends BaseModel<WeiXinService> implements IWeixinOauthModel {

    public WeixinOauthModelImpl() {
        super(WeiXinService.class);
        // mService is reassigned right after the super constructor with a service created from
        // getRetrofit(6), so both calls below go through this instance.
        mService = getRetrofit(6).create(WeiXinService.class);
    }


    @Override
    public Subscription weixinUserInfo(String code, String AppId, String secret, RequestCallback<WeiXinUserInfo> back) {
        return mService
                .accessToken(AppId, secret, code)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<WxToken, Observable<WeiXinUserInfo>>() {
                    @Override
                    public Observable<WeiXinUserInfo> call(WxToken wxToken) {
                        // The second request needs both fields of the first response, so it can
                        // only start inside flatMap after the token has arrived.
                        return mService.userinfo(wxToken.getAccess_token(), wxToken.getOpenid());
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyAction1(back));
    }

}
