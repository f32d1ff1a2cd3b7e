/*
 * Model contract for locations: getData fetches the location list and select submits a chosen
 * location id, each reporting through a callback and returning a Subscription the caller can
 * cancel.
 */
package com.fenrovo.app.modules.user.model;

import com.fenrovo.app.bean.Location;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;

import rx.Subscription;

public interface ILocationModel<T> {
    Subscription getData(RequestCallback<ResponseBaseList<Location>> back);

    Subscription select(RequestCallback<ResponseBase> results, String locationId);
}
