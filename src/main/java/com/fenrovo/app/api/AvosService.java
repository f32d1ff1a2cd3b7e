package com.fenrovo.app.api;

import com.fenrovo.app.bean.AvosFixBean;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;

/**
 * Hot-fix query (where/limit/order) and the download of a patch file by its key.
 */
public interface AvosService {

    @GET("avos/checkFix")
    Observable<AvosFixBean> checkFix(@QueryMap Map<String, Object> params);

    @Streaming
    @GET
    Observable<ResponseBody> down(@Url String key);
}
