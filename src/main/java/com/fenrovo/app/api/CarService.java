/*
 * Retrofit declarations for the cart. add, edit and delete post caller-built maps as form fields,
 * list and count post nothing, and all return RxJava Observables of ResponseBase or
 * ResponseBaseList.
 */
package com.fenrovo.app.api;

import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.common.base.CarCountBean;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Shopping cart of the logged-in user.
 */
public interface CarService {

    @FormUrlEncoded
    @POST("car/add")
    Observable<ResponseBase> add(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("car/edit")
    Observable<ResponseBase> edit(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("car/delete")
    Observable<ResponseBase> delete(@FieldMap Map<String, Object> params);

    /**
     * No fields are sent, so list and count are not form-encoded.
     */
    @POST("car/list")
    Observable<ResponseBaseList<CarItem>> list();

    @POST("car/count")
    Observable<ResponseBase<CarCountBean>> count();
}
