/*
 * Retrofit declarations for the two OAuth steps: accessToken trades a code for a WxToken, and
 * userinfo takes an access_token and an openid.
 */
package com.fenrovo.app.api;

import com.fenrovo.app.bean.WeiXinUserInfo;
import com.fenrovo.app.bean.WxToken;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * WeChat OAuth (base https://api.weixin.qq.com/): code to token, then the user's profile.
 */
public interface WeiXinService {

    /**
     * grant_type is fixed in the path, and Retrofit appends appid, secret and code after it as
     * further query parameters.
     */
    @GET("sns/oauth2/access_token?grant_type=authorization_code")
    Observable<WxToken> accessToken(@Query("appid") String AppId, @Query("secret") String secret, @Query("code") String code);

    @GET("sns/userinfo")
    Observable<WeiXinUserInfo> userinfo(@Query("access_token") String access_token, @Query("openid") String openid);
}
