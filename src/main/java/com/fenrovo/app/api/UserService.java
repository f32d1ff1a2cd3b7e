/*
 * Retrofit declarations for the logged-in user's profile and home summary, profile edits from a
 * caller-built map, a multipart avatar upload and a password change with phone, code and new
 * password. Each returns an RxJava Observable.
 */
package com.fenrovo.app.api;

import com.fenrovo.app.bean.FileBean;
import com.fenrovo.app.bean.UserHomeInfo;
import com.fenrovo.app.bean.UserInfoBean;
import com.fenrovo.app.common.base.ResponseBase;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Profile, account summary, avatar and password of the logged-in user.
 */
public interface UserService {

    /**
     * info and findCustomerHome send no fields, so neither is form-encoded.
     */
    @POST("user/info")
    Observable<ResponseBase<UserInfoBean>> info();

    @POST("user/findCustomerHome")
    Observable<ResponseBase<UserHomeInfo>> findCustomerHome();

    @FormUrlEncoded
    @POST("user/edit")
    Observable<ResponseBase> edit(@FieldMap Map<String, Object> params);

    /**
     * The query customer_filename names the file part; the image is the part "avatar".
     */
    @Multipart
    @POST("user/updateAvatar")
    Observable<ResponseBase<FileBean>> updateAvatar(@Query("customer_filename") String filename,
                                                    @Part("avatar\"; filename=\"avatar.jpg") RequestBody avatar);

    /**
     * Sends customer_phone, auth_code and customer_password, the same keys that AppService.login
     * uses.
     */
    @FormUrlEncoded
    @POST("user/updatePassword")
    Observable<ResponseBase> updatePassword(@Field("customer_phone") String phone, @Field("auth_code") String code,
                                            @Field("customer_password") String Password);
}
