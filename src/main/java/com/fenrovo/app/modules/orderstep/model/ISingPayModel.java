/*
 * Contract for requesting a payment signature that is delivered to a callback, returning a
 * cancellable Subscription.
 */
package com.fenrovo.app.modules.orderstep.model;

import com.fenrovo.app.bean.PaySignRes;
import com.fenrovo.app.common.base.RequestCallback;

import java.util.Map;

import rx.Subscription;

public interface ISingPayModel<T> {
    Subscription sign(RequestCallback<PaySignRes> back, Map<String, Object> param);
}
