/*
 * Posts one estimate to EstimateService from six string fields and relays the outcome to a
 * RequestCallback on the main thread. The request runs on io, and beforeRequest fires when
 * subscribed. The Subscription is returned so the caller can cancel the request.
 */
package com.fenrovo.app.modules.order.model;

import com.fenrovo.app.api.EstimateService;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class SendEstimateImpl extends BaseModel<EstimateService> implements ISendEstimate {

    public SendEstimateImpl() {
        super(EstimateService.class);
    }

    @Override
    public Subscription sendEstimate(final RequestCallback<ResponseBase> back, String commodity_id, String indent_id, String comment_score, String comment_desc, String comment_status, String commodity_sale_id) {
        // The six strings are handed to the service in the same order as this method's parameters,
        // minus the leading callback, so swapping two of them here would silently mislabel the
        // fields.
        Subscription s = mService.sendEstimate(commodity_id, indent_id, comment_score, comment_desc, comment_status, commodity_sale_id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        back.beforeRequest();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBase>() {
                    @Override
                    public void onCompleted() {
                        back.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the callback as a fixed message without the exception's
                        // text, and requestComplete is not called afterwards.
                        back.requestError("服务器异常");
                    }

                    @Override
                    public void onNext(ResponseBase responseBase) {
                        back.requestSuccess(responseBase);
                    }
                });
        return s;
    }
}
