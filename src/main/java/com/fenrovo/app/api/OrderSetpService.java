/*
 * Retrofit declarations for placing an order. orderSetp and orderSetp2 post caller-built form
 * maps, and StarteryList posts one to fetch CarItem entries; all return RxJava Observables.
 */
package com.fenrovo.app.api;

import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.bean.OrderSetpInfo;
import com.fenrovo.app.bean.OrderSetpInfoRes;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Order confirmation (step 1), order creation (step 2) and the goods of a store strategy.
 */
public interface OrderSetpService {

    @FormUrlEncoded
    @POST("orderSetp/orderSetp")
    Observable<ResponseBaseList<OrderSetpInfo.StoreGood>> orderSetp(@FieldMap Map<String, Object> params);

    /**
     * Parsed as OrderSetpInfoRes rather than a plain ResponseBase, so the out-of-stock datas list
     * is read as well as the order.
     */
    @FormUrlEncoded
    @POST("orderSetp/orderSetp2")
    Observable<OrderSetpInfoRes> orderSetp2(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("orderSetp/StarteryList")
    Observable<ResponseBaseList<CarItem>> StarteryList(@FieldMap Map<String, Object> params);
}
