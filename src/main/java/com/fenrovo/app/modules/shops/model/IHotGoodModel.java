/*
 * Contract for paged hot-goods loading, where T is the callback's result type.
 */
package com.fenrovo.app.modules.shops.model;

import com.fenrovo.app.common.base.RequestCallback;

import rx.Subscription;

/**
 * 类功能说明  热门商品
 */
public interface IHotGoodModel<T> {
    Subscription getData(RequestCallback<T> back, String typeId, int pageSize, int page);
}
