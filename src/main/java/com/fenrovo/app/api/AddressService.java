/*
 * Retrofit declarations for address calls, each returning an RxJava Observable that sends its POST
 * when subscribed. add and edit send whatever map the caller builds as form fields, delete and
 * find send only address_id, and select sends no body.
 */
package com.fenrovo.app.api;

import com.fenrovo.app.bean.AddressBean;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Delivery addresses of the logged-in user.
 */
public interface AddressService {

    @FormUrlEncoded
    @POST("address/add")
    Observable<ResponseBase> add(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("address/edit")
    Observable<ResponseBase> edit(@FieldMap Map<String, Object> params);

    @POST("address/select")
    Observable<ResponseBaseList<AddressBean>> select();

    @FormUrlEncoded
    @POST("address/delete")
    Observable<ResponseBase> delete(@Field("address_id") String id);

    @FormUrlEncoded
    @POST("address/find")
    Observable<ResponseBase<AddressBean>> find(@Field("address_id") String id);
}
