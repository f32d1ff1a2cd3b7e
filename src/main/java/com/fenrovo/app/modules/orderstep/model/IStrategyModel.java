/*
 * Contract for fetching a strategy's car-item list using a query map, reporting to the callback
 * and returning a Subscription.
 */
package com.fenrovo.app.modules.orderstep.model;

import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.util.Map;

import rx.Subscription;

public interface IStrategyModel {
    Subscription findStrategyList(Map<String, Object> param, RequestCallback<ResponseBaseList<CarItem>> callback);
}
