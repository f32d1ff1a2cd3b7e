/*
 * Contract for fetching the OrderLog list of one order by id. The result goes to a
 * RequestCallback, and the request can be cancelled through the returned Subscription.
 */
package com.fenrovo.app.modules.order.model;

import com.fenrovo.app.bean.OrderLog;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBaseList;

import rx.Subscription;

public interface IOrderFindIndentFlowModel {

    Subscription findIndentFlow(String orderId,
                                RequestCallback<ResponseBaseList<OrderLog>> back);

}
