/*
 * Declares one request for a product's details by id; GoodDetails here is a type parameter.
 */
package com.fenrovo.app.modules.good.model;

import com.fenrovo.app.common.base.RequestCallback;

import rx.Subscription;

public interface IGoodDetalisModel<GoodDetails> {
    Subscription getData(final RequestCallback<GoodDetails> back,String goodId);
}
