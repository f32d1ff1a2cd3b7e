/*
 * Callback that ties a request's progress to a BaseView. Progress is shown in beforeRequest and
 * hidden on success, error and completion, and errors are also toasted. Overrides of
 * requestSuccess must call super to keep hiding.
 */
package com.fenrovo.app.common.base;

public abstract class RequestCallback2<T> implements RequestCallback<T> {
    private BaseView rView;

    public RequestCallback2(BaseView view) {
        rView = view;
    }

    @Override
    public void beforeRequest() {
        rView.showProgress();
    }

    @Override
    public void requestError(String msg) {
        rView.hideProgress();
        rView.toastErro(msg);
    }

    @Override
    public void requestSuccess(T data) {
        rView.hideProgress();
    }

    @Override
    public void requestComplete() {
        rView.hideProgress();
    }
}
