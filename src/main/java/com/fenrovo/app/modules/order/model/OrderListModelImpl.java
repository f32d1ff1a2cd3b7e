/*
 * Loads the order list from OrderService with the given query map and relays it to a
 * RequestCallback on the main thread. isTest returns false, so the live mService.list call is used
 * and the delay is 0 ms. With test mode on, canned data chosen by the indent_status entry would
 * arrive after 1000 ms.
 */
package com.fenrovo.app.modules.order.model;

import com.fenrovo.app.api.OrderService;
import com.fenrovo.app.bean.Order;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.utils.TESTDATA;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class OrderListModelImpl extends BaseModel<OrderService> implements IOrderListModel {

    public OrderListModelImpl() {
        super(OrderService.class);
    }


    @Override
    public Subscription list(Map<String, Object> params, final RequestCallback<ResponseBaseList<Order>> back) {
        Observable<ResponseBaseList<Order>> o = null;

        // The test branch casts params.get("indent_status") to String, so in test mode that entry
        // must be a String or absent.
        if (isTest())
            o = Observable.just(TESTDATA.getOrderList((String) params.get("indent_status")));
        else
            o = mService.list(params);


        return o.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        back.beforeRequest();
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .delay(isTest() ? 1000 : 0, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBaseList<Order>>() {

                    @Override
                    public void onCompleted() {
                        back.requestComplete();
                    }

                    // Passes the throwable's message, which may be null, and prints the stack
                    // trace. requestComplete is not called after an error.
                    @Override
                    public void onError(Throwable e) {
                        back.requestError(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseBaseList<Order> orderResponseBaseList) {
                        back.requestSuccess(orderResponseBaseList);
                    }

                });
    }

    /**
     * Overrides BaseModel's test switch for this class only.
     */
    @Override
    protected boolean isTest() {
        return false;
    }
}
