/*
 * Loads one page of Estimate items for a good from EstimateService and reports the result to a
 * RequestCallback on the main thread. The good ID, page size and page number go straight to the
 * service call. beforeRequest fires on subscribe, and the whole list response goes to
 * requestSuccess unchanged, with no check of its contents.
 */
package com.fenrovo.app.modules.good.model;

import com.fenrovo.app.api.EstimateService;
import com.fenrovo.app.bean.Estimate;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBaseList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GoodEstimateModelImepl extends BaseModel<EstimateService> implements IGoodEstimateModel<ResponseBaseList<Estimate>> {

    public GoodEstimateModelImepl() {
        super(EstimateService.class);
    }

    @Override
    public Subscription getData(final RequestCallback<ResponseBaseList<Estimate>> back, String goodID, int pageSize, int page) {
        // The two ints are passed by position, so pageSize and page must stay in the order
        // goodEstimate declares; swapped, they would still compile.
        return mService.goodEstimate(goodID, pageSize, page).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        back.beforeRequest();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBaseList<Estimate>>() {
                    @Override
                    public void call(ResponseBaseList<Estimate> estimate) {
                        back.requestSuccess(estimate);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors reach the callback only as a fixed message, and the stack trace
                        // is printed.
                        back.requestError("服务器异常");
                        throwable.printStackTrace();
                    }
                });
    }
}
