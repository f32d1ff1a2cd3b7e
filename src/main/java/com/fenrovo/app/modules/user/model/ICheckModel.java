/*
 * Model contract that checks a phone number asynchronously, passes a string-map response to the
 * callback and returns a cancellable Subscription.
 */
package com.fenrovo.app.modules.user.model;

import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;

import java.util.Map;

import rx.Subscription;

public interface ICheckModel<T> {
    Subscription check(RequestCallback<ResponseBase<Map<String, String>>> backCall, String phoneNumber);
}
