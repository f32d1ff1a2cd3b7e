/*
 * Declares one paged request for a product's evaluations, reported through a callback of type T.
 */
package com.fenrovo.app.modules.good.model;

import com.fenrovo.app.common.base.RequestCallback;

import rx.Subscription;

public interface IGoodEstimateModel<T> {
    Subscription getData(final RequestCallback<T> back, String commodity_sale_id, int page, int pageSize);
}
