/*
 * Declares the cart requests. count and list use fixed response types, while add, edit and delete
 * send a parameter map and report a response of type T; each returns a cancellable Subscription.
 */
package com.fenrovo.app.modules.good.model;

import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.common.base.CarCountBean;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.util.Map;

import rx.Subscription;

public interface IGoodCarModel<T> {

    Subscription count(RequestCallback<ResponseBase<CarCountBean>> back);

    Subscription list(RequestCallback<ResponseBaseList<CarItem>> back);

    Subscription add(Map<String, Object> params, RequestCallback<T> back);

    Subscription edit(Map<String, Object> params, RequestCallback<T> back);

    Subscription delete(Map<String, Object> params, RequestCallback<T> back);
}
