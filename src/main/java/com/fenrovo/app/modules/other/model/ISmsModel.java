/*
 * Contract for sending a code to a phone number for a given type, reporting a result of type T.
 */
package com.fenrovo.app.modules.other.model;

import com.fenrovo.app.common.base.RequestCallback;

import rx.Subscription;

public interface ISmsModel<T> {
    Subscription sendCode(RequestCallback<T> back, String phone, int type);
}
