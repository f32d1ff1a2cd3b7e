/*
 * Issues two OrderService requests: a comment list driven by a parameter map, and a count of
 * waiting orders. Both subscribe on io and deliver on the main thread, but they report
 * differently. comentList follows the usual order of beforeRequest, then success, then complete.
 * count calls nothing before the request and ignores errors and completion.
 */
package com.fenrovo.app.modules.order.model;

import com.fenrovo.app.api.OrderService;
import com.fenrovo.app.bean.CountOrderWaitBean;
import com.fenrovo.app.bean.EstimateOrder;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class OrderModelIpml extends BaseModel<OrderService> implements IOrderModel {

    public OrderModelIpml() {
        super(OrderService.class);
    }

    @Override
    public Subscription comentList(Map<String, Object> params, final RequestCallback<ResponseBaseList<EstimateOrder>> back) {
        // Failures are reported with a fixed message rather than the exception's text.
        // requestComplete runs only after a successful stream.
        Subscription s = mService.commentList(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        back.beforeRequest();
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBaseList<EstimateOrder>>() {
                    @Override
                    public void onCompleted() {
                        back.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        back.requestError("服务器异常");
                    }

                    @Override
                    public void onNext(ResponseBaseList<EstimateOrder> estimateOrderResponseBaseList) {
                        back.requestSuccess(estimateOrderResponseBaseList);
                    }
                });
        return s;
    }

    /**
     * The callback sees only successful results. beforeRequest is never called, and the empty
     * onError means a failed count leaves the callback with no notification at all.
     */
    @Override
    public Subscription count(final RequestCallback<ResponseBase<CountOrderWaitBean>> back) {
        Subscription s = mService.findIndentCount()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBase<CountOrderWaitBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBase<CountOrderWaitBean> countOrderWaitBeanResponseBase) {
                        // requestComplete is called before requestSuccess, the reverse of
                        // comentList. A callback that clears its loading state in requestComplete
                        // has therefore already done so when the data arrives.
                        back.requestComplete();
                        back.requestSuccess(countOrderWaitBeanResponseBase);
                    }
                });
        return s;
    }
}
