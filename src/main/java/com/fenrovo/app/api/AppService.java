/*
 * Retrofit declarations for the home page, version check, area lookup, verification and image
 * codes, login, sign-up and red-packet calls. Each returns an RxJava Observable of the server's
 * ResponseBase or ResponseBaseList wrapper. Most send form fields, while checkVersion and
 * addRedpacketShare send none. The int type field is passed through as given with code sending,
 * both logins, both sign-ups and getImgCode.
 */
package com.fenrovo.app.api;

import com.fenrovo.app.bean.AreaBean;
import com.fenrovo.app.bean.ImageCode;
import com.fenrovo.app.bean.Index;
import com.fenrovo.app.bean.RedInfo;
import com.fenrovo.app.bean.ShareRedPackBean;
import com.fenrovo.app.bean.UpdateAppInfo;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Home page, app version, areas, account (codes, login, sign-up) and red packets.
 */
public interface AppService {

    @FormUrlEncoded
    @POST("app/index")
    Observable<ResponseBase<Index>> index(@Field("community_id") String community_id);

    @POST("app/checkVersion")
    Observable<ResponseBaseList<UpdateAppInfo>> checkVersion();

    /**
     * Lists the areas under parentid. The field name is sent exactly as written in the annotation,
     * so renaming the Java parameter changes nothing, but editing the string changes the request.
     */
    @FormUrlEncoded
    @POST("app/areaList")
    Observable<ResponseBaseList<AreaBean>> areaList(@Field("distirct_pid") String parentid);

    /**
     * Sends customer_phone and type as form fields; the reply carries no typed data.
     */
    @FormUrlEncoded
    @POST("app/sendCode")
    Observable<ResponseBase> sendCode(@Field("customer_phone") String phoneNumber, @Field("type") int type);

    /**
     * Whether a phone is registered (code 1) and, in data["customerPassword"], whether it has a password.
     */
    @FormUrlEncoded
    @POST("app/check")
    Observable<ResponseBase<Map<String, String>>> check(@Field("customer_phone") String phoneNumber);

    /**
     * Logs in with a phone and an auth code only; login below also sends customer_password.
     */
    @FormUrlEncoded
    @POST("app/authLogin")
    Observable<ResponseBase<User>> authLogin(@Field("customer_phone") String phoneNumber, @Field("auth_code") String authCode,
                                             @Field("type") int type);

    /**
     * Sends the same four fields as the first sigin overload, but to a different path.
     */
    @FormUrlEncoded
    @POST("app/login")
    Observable<ResponseBase<User>> login(@Field("customer_phone") String phoneNumber, @Field("auth_code") String authCode,
                                         @Field("customer_password") String Password, @Field("type") int type);

    /**
     * The next declaration overloads this one on the same path and adds customer_openid. Java
     * tells the two apart by their parameter lists, and the server by the extra field.
     */
    @FormUrlEncoded
    @POST("app/sigin")
    Observable<ResponseBase<User>> sigin(@Field("customer_phone") String phoneNumber, @Field("auth_code") String authCode,
                                         @Field("customer_password") String Password, @Field("type") int type);

    /**
     * Sign-up bound to a WeChat account: the same path, with customer_openid.
     */
    @FormUrlEncoded
    @POST("app/sigin")
    Observable<ResponseBase<User>> sigin(@Field("customer_phone") String phoneNumber, @Field("auth_code") String authCode,
                                         @Field("customer_password") String Password, @Field("customer_openid") String uuid,
                                         @Field("type") int type);

    @FormUrlEncoded
    @POST("app/getImgCode")
    Observable<ResponseBase<ImageCode>> getImgCode(@Field("customer_phone") String phoneNumber, @Field("type") int type);

    /**
     * Unlike the other calls here, type is a String.
     */
    @FormUrlEncoded
    @POST("app/weixinLogin")
    Observable<ResponseBase<User>> weixinLogin(@Field("token") String token, @Field("type") String type);

    /**
     * Sends customer_id explicitly, while the other red-packet calls send no user id.
     */
    @FormUrlEncoded
    @POST("app/getRedPack")
    Observable<ResponseBase<RedInfo>> getRedPack(@Field("customer_id") String uid, @Field("type") int type);

    /**
     * The second value is an order amount ("" for none).
     */
    @FormUrlEncoded
    @POST("app/findRedpacketRela")
    Observable<ResponseBaseList<RedInfo>> findRedpacketRela(@Field("redpacket_status") String status, @Field("money") String money);

    @POST("app/addRedpacketShare")
    Observable<ResponseBase<ShareRedPackBean>> addRedpacketShare();
}
