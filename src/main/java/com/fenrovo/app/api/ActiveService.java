/*
 * Retrofit declaration of one form-encoded POST that returns, as an RxJava Observable, the
 * SeckillGroupItem list for the given community_id.
 */
package com.fenrovo.app.api;

import com.fenrovo.app.bean.SeckillGroupItem;
import com.fenrovo.app.common.base.ResponseBaseList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Seckill groups of a community.
 */
public interface ActiveService {

    @FormUrlEncoded
    @POST("active/group")
    Observable<ResponseBaseList<SeckillGroupItem>> group(@Field("community_id") String community_id);
}
