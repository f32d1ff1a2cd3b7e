/*
 * Retrofit declarations for the user's orders, each returning an RxJava Observable of ResponseBase
 * or ResponseBaseList. Most are form-encoded POSTs whose fields come from a caller-built map, so
 * each endpoint's keys are set where that map is built. find, findIndentFlow and saleServiceLog
 * name their own fields, findIndentCount sends nothing, and addIndentBack is a multipart request.
 */
package com.fenrovo.app.api;

import com.fenrovo.app.bean.CountOrderWaitBean;
import com.fenrovo.app.bean.EstimateOrder;
import com.fenrovo.app.bean.Order;
import com.fenrovo.app.bean.OrderLog;
import com.fenrovo.app.bean.SaleServiceLogBean;
import com.fenrovo.app.common.base.OrderDetails;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import rx.Observable;

/**
 * Orders of the logged-in user: lists, status changes, details, flow, comments and after-sales.
 */
public interface OrderService {

    /**
     * Filter and paging keys come from the caller's map.
     */
    @FormUrlEncoded
    @POST("order/list")
    Observable<ResponseBaseList<Order>> list(@FieldMap Map<String, Object> params);

    /**
     * cancel, confirmationGood, tuikuan and refund all reply with an untyped ResponseBase, so no
     * typed data comes back.
     */
    @FormUrlEncoded
    @POST("order/cancel")
    Observable<ResponseBase> cancel(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/confirmationGood")
    Observable<ResponseBase> confirmationGood(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/tuikuan")
    Observable<ResponseBase> tuikuan(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/refund")
    Observable<ResponseBase> refund(@FieldMap Map<String, Object> params);

    /**
     * One indent_id is sent, yet the reply is parsed as a list of OrderDetails.
     */
    @FormUrlEncoded
    @POST("order/find")
    Observable<ResponseBaseList<OrderDetails>> find(@Field("indent_id") String orderId);

    /**
     * Returns the order's flow entries as OrderLog items.
     */
    @FormUrlEncoded
    @POST("order/findIndentFlow")
    Observable<ResponseBaseList<OrderLog>> findIndentFlow(@Field("indent_id") String orderId);

    @FormUrlEncoded
    @POST("order/commentList")
    Observable<ResponseBaseList<EstimateOrder>> commentList(@FieldMap Map<String, Object> params);

    @POST("order/findIndentCount")
    Observable<ResponseBase<CountOrderWaitBean>> findIndentCount();

    /**
     * Text parts and image files (keys carry their own filename); commodity_filename lists the file parts.
     */
    @Multipart
    @POST("order/addIndentBack")
    Observable<ResponseBase> addIndentBack(@PartMap Map<String, RequestBody> params);

    /**
     * Sends both indent_id and commodity_sale_id, so the log entries are limited to one item of
     * one order.
     */
    @FormUrlEncoded
    @POST("order/saleServiceLog")
    Observable<ResponseBaseList<SaleServiceLogBean>> saleServiceLog(@Field("indent_id") String orderid,
                                                                    @Field("commodity_sale_id") String sale_id);
}
