/*
 * Contract for order actions, each firing one request and reporting through a RequestCallback. The
 * returned Subscription lets callers unsubscribe from the pending request. Four methods take a
 * parameter map, and orderinfo takes just an order id.
 */
package com.fenrovo.app.modules.order.model;

import com.fenrovo.app.common.base.OrderDetails;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.util.Map;

import rx.Subscription;

public interface IOrderActionModel {

    Subscription refund(Map<String, Object> params, RequestCallback<ResponseBase> back);
    Subscription cancel(Map<String, Object> params, RequestCallback<ResponseBase> back);
    Subscription confirmationGood(Map<String, Object> params, RequestCallback<ResponseBase> back);
    Subscription orderinfo(String orderId, RequestCallback<ResponseBaseList<OrderDetails>> back);
    Subscription tuiKuan(Map<String, Object> para, RequestCallback<ResponseBase> back);


}
