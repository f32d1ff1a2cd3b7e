/*
 * Retrofit declarations for class lists by parent id, goods lists, brand lists of a category and
 * spec lists of a commodity. Each is a form-encoded POST that returns an RxJava Observable of
 * ResponseBaseList.
 */
package com.fenrovo.app.api;

import com.fenrovo.app.bean.ClassItem;
import com.fenrovo.app.bean.GoodItem;
import com.fenrovo.app.bean.SpecItem;
import com.fenrovo.app.common.base.Brand;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Categories, goods lists (paging, sort, filter, search), brands and specs.
 */
public interface GoodService {

    @FormUrlEncoded
    @POST("good/classList")
    Observable<ResponseBaseList<ClassItem>> classList(@Field("commodity_type_pid") String class_pid);

    /**
     * Every paging, sort, filter or search value comes from the caller's map; this declaration
     * fixes no keys.
     */
    @FormUrlEncoded
    @POST("good/list")
    Observable<ResponseBaseList<GoodItem>> list(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("good/brandlist")
    Observable<ResponseBaseList<Brand>> brandlist(@Field("commodity_type") String claassId);

    @FormUrlEncoded
    @POST("good/specList")
    Observable<ResponseBaseList<SpecItem>> specList(@Field("commodity_id") String goodId);
}
