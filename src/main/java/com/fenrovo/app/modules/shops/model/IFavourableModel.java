/*
 * Contract for loading favourable goods, reporting through the callback and returning a
 * cancellable Subscription.
 */
package com.fenrovo.app.modules.shops.model;

import com.fenrovo.app.bean.Favorites;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBaseList;

import rx.Subscription;

public interface IFavourableModel {
    Subscription select(RequestCallback<ResponseBaseList<Favorites>> back);
}
