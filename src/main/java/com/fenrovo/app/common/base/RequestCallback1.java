package com.fenrovo.app.common.base;

/**
 * Callback that only needs requestSuccess; the other steps do nothing unless overridden.
 */
public abstract class RequestCallback1<T> implements RequestCallback<T> {

    @Override
    public void beforeRequest() {
    }

    @Override
    public void requestError(String msg) {
    }

    @Override
    public void requestComplete() {
    }
}
