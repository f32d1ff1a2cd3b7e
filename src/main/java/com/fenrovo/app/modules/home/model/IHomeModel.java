/*
 * Model contract that loads home index data for a community through a callback.
 */
package com.fenrovo.app.modules.home.model;

import com.fenrovo.app.common.base.RequestCallback;

import rx.Subscription;

public interface IHomeModel<T> {

    Subscription index(RequestCallback<T> callback,String community_id);
}
