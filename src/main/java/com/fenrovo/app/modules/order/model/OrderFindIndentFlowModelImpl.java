/*
 * Fetches the OrderLog history of one order from OrderService and reports it to a RequestCallback
 * on the main thread. The request runs on the io scheduler, and beforeRequest fires on the
 * subscribing thread. The Subscription is returned so the caller can cancel the request. There is
 * no test-data branch.
 */
package com.fenrovo.app.modules.order.model;

import com.fenrovo.app.api.OrderService;
import com.fenrovo.app.bean.OrderLog;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBaseList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class OrderFindIndentFlowModelImpl extends BaseModel<OrderService> implements IOrderFindIndentFlowModel {

    public OrderFindIndentFlowModelImpl() {
        super(OrderService.class);
    }

    @Override
    public Subscription findIndentFlow(String orderId, final RequestCallback<ResponseBaseList<OrderLog>> back) {
        Subscription s = mService.findIndentFlow(orderId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        back.beforeRequest();
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBaseList<OrderLog>>() {
                    // Skipped when onError fires, so requestComplete follows only a successful
                    // stream.
                    @Override
                    public void onCompleted() {
                        back.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure is reported with the same fixed message instead of the
                        // exception's own text. The throwable is dropped, so nothing about the
                        // cause is logged here.
                        back.requestError("服务器异常");
                    }

                    @Override
                    public void onNext(ResponseBaseList<OrderLog> orderDetailsResponseBase) {
                        back.requestSuccess(orderDetailsResponseBase);
                    }
                });

        return s;
    }
}
