/*
 * Base presenter that is also the RequestCallback for its own model calls. beforeRequest shows
 * progress when isShowProgress is set, requestComplete hides it, and requestError toasts the
 * message and hides it.
 */
package com.fenrovo.app.common.base;

import rx.Subscription;

public abstract class BasePresenterImpl<VIEW extends BaseView, Data> implements BasePresenter, RequestCallback<Data>{
    public BasePresenterImpl(VIEW view) {
        this.mView = view;
    }

    /**
     * setShowProgress(false) skips showing progress before a request; hiding still happens.
     */
    protected boolean isShowProgress = true;
    protected VIEW  mView;

    /**
     * Subclasses keep the Subscription from BaseModel.getObservable here; only one is held at a
     * time.
     */
    protected Subscription mSubscription;

    @Override
    public void onResume() {

    }

    @Override
    public void onCreat() {

    }

    @Override
    public void onDestroy() {
        // Cancelled before mView is cleared so a pending request stops reaching the view.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mView = null;
    }


    public boolean isShowProgress() {
        return isShowProgress;
    }

    public void setShowProgress(boolean showProgress) {
        isShowProgress = showProgress;
    }
    @Override
    public void beforeRequest() {
        if (isShowProgress) {
            mView.showProgress();
        }
    }


    @Override
    public boolean isShow(){
        return true;
    }

    @Override
    public void requestError(String msg) {

        mView.toastErro(msg);
        mView.hideProgress();
    }


    @Override
    public void requestComplete() {
        mView.hideProgress();
    }
}
