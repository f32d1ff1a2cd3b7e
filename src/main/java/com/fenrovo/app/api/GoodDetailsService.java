/*
 * Retrofit declaration that posts commodity_sale_id as a form field and returns an RxJava
 * Observable of GoodDetails wrapped in ResponseBase.
 */
package com.fenrovo.app.api;

import com.fenrovo.app.bean.GoodDetails;
import com.fenrovo.app.common.base.ResponseBase;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Details of one goods offer.
 */
public interface GoodDetailsService {

    @FormUrlEncoded
    @POST("goodDetails/goodDetail")
    Observable<ResponseBase<GoodDetails>> goodDetail(@Field("commodity_sale_id") String goodID);
}
