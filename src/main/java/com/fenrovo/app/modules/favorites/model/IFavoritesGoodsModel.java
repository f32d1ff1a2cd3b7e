package com.fenrovo.app.modules.favorites.model;

import com.fenrovo.app.bean.Favorites;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBaseList;

import rx.Subscription;

/**
 * Model contract that loads favorited goods through a RequestCallback and returns the Rx
 * Subscription, so the caller can unsubscribe.
 */
public interface IFavoritesGoodsModel {
    Subscription select(RequestCallback<ResponseBaseList<Favorites>> back);
}
