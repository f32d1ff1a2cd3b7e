/*
 * Contract for loading newly listed goods; select returns a Subscription so the caller can stop
 * the callbacks.
 */
package com.fenrovo.app.modules.shops.model;

import com.fenrovo.app.bean.Favorites;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBaseList;

import rx.Subscription;

/**
 * 类功能说明 最新上市model
 */
public interface INewGoodModel {
    Subscription select(RequestCallback<ResponseBaseList<Favorites>> back);
}
