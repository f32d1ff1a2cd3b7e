/*
 * BaseModel calls beforeRequest, requestSuccess per item, then requestComplete or requestError.
 */
package com.fenrovo.app.common.base;

public interface RequestCallback<T>{
    void requestSuccess(T data);

    void beforeRequest();

    void requestError(String msg);

    void requestComplete();
}
