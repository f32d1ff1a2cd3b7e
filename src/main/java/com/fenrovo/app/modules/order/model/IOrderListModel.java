/*
 * Contract for loading Orders from a parameter map. The result is reported to a RequestCallback,
 * and the request can be cancelled through the returned Subscription.
 */
package com.fenrovo.app.modules.order.model;

import com.fenrovo.app.bean.Order;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.util.Map;

import rx.Subscription;

public interface IOrderListModel {

    Subscription list(Map<String, Object> params, RequestCallback<ResponseBaseList<Order>> back);

}
