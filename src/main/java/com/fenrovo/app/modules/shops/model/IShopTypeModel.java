/*
 * Contract for loading a goods list from a parameter map, with T as the callback's result type.
 */
package com.fenrovo.app.modules.shops.model;

import com.fenrovo.app.common.base.RequestCallback;

import java.util.Map;

import rx.Subscription;

public interface IShopTypeModel<T> {
    Subscription load(RequestCallback<T> backCallback, Map<String, Object> params);
}
