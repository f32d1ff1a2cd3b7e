/*
 * Contract for requesting a community's group data through a typed callback.
 */
package com.fenrovo.app.modules.activie.model;

import com.fenrovo.app.common.base.RequestCallback;

import rx.Subscription;

public interface IActivieModel<T> {
    Subscription group(String community_id, RequestCallback<T> back);
}
