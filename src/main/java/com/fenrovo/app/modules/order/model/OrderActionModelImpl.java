/*
 * Runs order action requests against OrderService and relays each result to a RequestCallback on
 * the Android main thread. Most methods first pick a source Observable: canned data when isTest is
 * true, otherwise the live mService call. Every method then subscribes on the io scheduler, fires
 * beforeRequest when subscribed, and moves results to the main thread. isTest here returns false,
 * so the live calls are used and the delay is 0 ms. The caller owns the returned Subscription and
 * can unsubscribe to stop further callbacks.
 */
package com.fenrovo.app.modules.order.model;

import com.fenrovo.app.api.OrderService;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.OrderDetails;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.utils.TESTDATA;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Typed by OrderService, so mService offers the refund, cancel, confirmationGood, find and tuikuan
 * calls used below.
 */
public class OrderActionModelImpl extends BaseModel<OrderService> implements IOrderActionModel {

    /**
     * Passes the given class to BaseModel unchanged, whereas the other order models pass
     * OrderService.class themselves.
     */
    public OrderActionModelImpl(Class clazz) {
        super(clazz);
    }


    /**
     * Sends params to mService.refund as given; the map is not checked here, so missing keys or
     * null values pass through as they are.
     */
    @Override
    public Subscription refund(Map<String, Object> params, final RequestCallback<ResponseBase> back) {
        Observable<ResponseBase> observable = null;
        if (isTest())
            observable = Observable.just(ResponseBase.get());
        else
            observable = mService.refund(params);
        // beforeRequest runs on the thread that subscribes, because doOnSubscribe sits below
        // subscribeOn. The request itself runs on io, and observeOn brings the callbacks to the
        // main thread. The delay is 1000 ms only when isTest is true; here it evaluates to 0.
        return observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        back.beforeRequest();
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .delay(isTest() ? 1000 : 0, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBase>() {

                    // Runs after onNext on success. RxJava never calls it after onError, so
                    // requestComplete never follows a requestError.
                    @Override
                    public void onCompleted() {
                        back.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() can be null for exceptions built without a message, so the
                        // callback must accept a null text.
                        back.requestError(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseBase res) {
                        back.requestSuccess(res);
                    }

                });

    }

    /**
     * Same chain as refund; only the service call, mService.cancel, differs.
     */
    @Override
    public Subscription cancel(Map<String, Object> params, final RequestCallback<ResponseBase> back) {
        Observable<ResponseBase> observable = null;
        if (isTest())
            observable = Observable.just(ResponseBase.get());
        else
            observable = mService.cancel(params);
        return observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        back.beforeRequest();
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .delay(isTest() ? 1000 : 0, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBase>() {

                    @Override
                    public void onCompleted() {
                        back.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        back.requestError(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseBase res) {
                        back.requestSuccess(res);
                    }

                });

    }

    /**
     * Uses the two-Action1 form of subscribe, which has no completion handler, so requestComplete
     * is never called here. Callers must treat requestSuccess or requestError as the end of this
     * request.
     */
    @Override
    public Subscription confirmationGood(Map<String, Object> params, final RequestCallback<ResponseBase> back) {
        Observable<ResponseBase> observable = null;
        if (isTest())
            observable = Observable.just(TESTDATA.getOrderList((String) params.get("indent_status")));
        else
            observable = mService.confirmationGood(params);

        return observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        back.beforeRequest();
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .delay(isTest() ? 1000 : 0, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBase>() {
                    @Override
                    public void call(ResponseBase responseBase) {
                        back.requestSuccess(responseBase);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        back.requestError(throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Has no test branch and no delay, so it always calls mService.find with the order id.
     * Callbacks follow the same order as refund.
     */
    @Override
    public Subscription orderinfo(String orderId, final RequestCallback<ResponseBaseList<OrderDetails>> back) {
        return mService.find(orderId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        back.beforeRequest();
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBaseList<OrderDetails>>() {
                    @Override
                    public void onCompleted() {
                        back.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        back.requestError(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseBaseList<OrderDetails> orderDetailsResponseBase) {
                        back.requestSuccess(orderDetailsResponseBase);
                    }
                });
    }

    //退款/退货
    @Override
    public Subscription tuiKuan(Map<String, Object> para, final RequestCallback<ResponseBase> back) {
        // Same chain as refund, but it calls mService.tuikuan with the map named para.
        Observable<ResponseBase> observable = null;
        if (isTest())
            observable = Observable.just(ResponseBase.get());
        else
            observable = mService.tuikuan(para);
        return observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        back.beforeRequest();
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .delay(isTest() ? 1000 : 0, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBase>() {

                    @Override
                    public void onCompleted() {
                        back.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        back.requestError(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseBase res) {
                        back.requestSuccess(res);
                    }

                });
    }

    /**
     * Returning false selects the live service calls in refund, cancel, confirmationGood and
     * tuiKuan and makes their delay 0 ms. Returning true would feed canned responses after 1000
     * ms.
     */
    @Override
    protected boolean isTest() {
        return false;
    }
}
