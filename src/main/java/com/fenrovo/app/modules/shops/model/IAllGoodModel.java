/*
 * Contract for loading all goods: select starts the request and returns a Subscription the caller
 * can cancel.
 */
package com.fenrovo.app.modules.shops.model;

import com.fenrovo.app.bean.Favorites;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBaseList;

import rx.Subscription;

/**
 * 类功能说明 全部商品
 */
public interface IAllGoodModel {
    Subscription select(RequestCallback<ResponseBaseList<Favorites>> back);
}
