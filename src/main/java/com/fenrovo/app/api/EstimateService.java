/*
 * Retrofit declarations for reading a goods item's reviews one page at a time and for posting a
 * review of a purchased item; both send form fields and return RxJava Observables.
 */
package com.fenrovo.app.api;

import com.fenrovo.app.bean.Estimate;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Reviews of goods.
 */
public interface EstimateService {

    /**
     * page_size sets the number of items per page and page_number chooses the page; both go as
     * ints next to commodity_id.
     */
    @FormUrlEncoded
    @POST("estimate/goodEstimate")
    Observable<ResponseBaseList<Estimate>> goodEstimate(@Field("commodity_id") String goodID, @Field("page_size") int pageSize,
                                                        @Field("page_number") int page);

    /**
     * All six values go as strings, the score included, and commodity_id and commodity_sale_id are
     * both sent along with indent_id.
     */
    @FormUrlEncoded
    @POST("estimate/sendEstimate")
    Observable<ResponseBase> sendEstimate(@Field("commodity_id") String commodity_id, @Field("indent_id") String indent_id,
                                          @Field("comment_score") String comment_score, @Field("comment_desc") String comment_desc,
                                          @Field("comment_status") String comment_status,
                                          @Field("commodity_sale_id") String commodity_sale_id);
}
