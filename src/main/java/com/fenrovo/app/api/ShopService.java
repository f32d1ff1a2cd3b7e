/*
 * Retrofit declaration that posts a caller-built map as form fields and returns an RxJava
 * Observable of the shop's GoodItem list.
 */
package com.fenrovo.app.api;

import com.fenrovo.app.bean.GoodItem;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Goods of a shop.
 */
public interface ShopService {

    @FormUrlEncoded
    @POST("shop/list")
    Observable<ResponseBaseList<GoodItem>> list(@FieldMap Map<String, Object> params);
}
