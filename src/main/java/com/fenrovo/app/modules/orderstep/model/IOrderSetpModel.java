/*
 * Contract for the two order-step requests. step1 yields an order summary wrapped in a response,
 * and step2 yields a result object; each returns a cancellable Subscription.
 */
package com.fenrovo.app.modules.orderstep.model;

import com.fenrovo.app.bean.OrderSetpInfo;
import com.fenrovo.app.bean.OrderSetpInfoRes;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;

import java.util.Map;

import rx.Subscription;

public interface IOrderSetpModel  {
    Subscription step1(RequestCallback<ResponseBase<OrderSetpInfo>> back, Map<String, Object> parasm);
    Subscription step2(RequestCallback<OrderSetpInfoRes> back, Map<String, Object> parasm);
}
