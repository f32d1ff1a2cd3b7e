/*
 * Retrofit declarations: getData lists Location entries filtered by community_status, and select
 * posts a community_id and gets a reply with no typed data.
 */
package com.fenrovo.app.api;

import com.fenrovo.app.bean.Location;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Communities served.
 */
public interface LocationService {

    @FormUrlEncoded
    @POST("location/getData")
    Observable<ResponseBaseList<Location>> getData(@Field("community_status") String status);

    @FormUrlEncoded
    @POST("location/select")
    Observable<ResponseBase> select(@Field("community_id") String id);
}
