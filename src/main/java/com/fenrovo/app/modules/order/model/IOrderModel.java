/*
 * Contract with two requests: an EstimateOrder list driven by a parameter map, and a
 * CountOrderWaitBean count that takes no parameters. Each reports through a RequestCallback and
 * returns a Subscription.
 */
package com.fenrovo.app.modules.order.model;

import com.fenrovo.app.bean.CountOrderWaitBean;
import com.fenrovo.app.bean.EstimateOrder;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.util.Map;

import rx.Subscription;

public interface IOrderModel {

    public Subscription comentList(Map<String, Object> params, RequestCallback<ResponseBaseList<EstimateOrder>> back);

    public Subscription count(RequestCallback<ResponseBase<CountOrderWaitBean>> back);
}
