/*
 * Runs the two order-step requests against OrderSetpService with RxJava, making the network call
 * on the io scheduler and delivering results to a RequestCallback on the Android main thread.
 * step1 turns a list of store goods into one order summary carrying the summed sale price. step2
 * passes the server's result through unchanged. Both fire beforeRequest on subscription, but they
 * finish differently: step1 calls requestComplete after each value, while step2 calls it only on
 * normal completion.
 */
package com.fenrovo.app.modules.orderstep.model;

import com.fenrovo.app.api.AppService;
import com.fenrovo.app.api.OrderSetpService;
import com.fenrovo.app.bean.OrderSetpInfo;
import com.fenrovo.app.bean.OrderSetpInfoRes;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OrderSetpModelImpl extends BaseModel<OrderSetpService> implements IOrderSetpModel {

    public OrderSetpModelImpl() {
        super(OrderSetpService.class);
    }

    @Override
    public Subscription step1(final RequestCallback<ResponseBase<OrderSetpInfo>> back, Map<String, Object> parasm) {

        AppService service = getRetrofit().create(AppService.class);
        // With isTest false the delay is zero milliseconds; if it returned true, each response
        // would be held back by one second.
        return mService.orderSetp(parasm).
                subscribeOn(Schedulers.io())
                .delay(isTest() ? 1000 : 0, TimeUnit.MILLISECONDS).
                        doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Runs on the thread that calls step1 rather than on io, because
                                // this operator sits below subscribeOn in the chain.
                                back.beforeRequest();
                            }
                        })
                .map(new Func1<ResponseBaseList<OrderSetpInfo.StoreGood>, ResponseBase<OrderSetpInfo>>() {
                    // Converts the list response into a single ResponseBase. A failed list
                    // response becomes code 0 with no data, so a receiver must check success
                    // before reading data.
                    @Override
                    public ResponseBase<OrderSetpInfo> call(ResponseBaseList<OrderSetpInfo.StoreGood> storeGoodResponseBaseList) {
                        ResponseBase<OrderSetpInfo> res = new ResponseBase<>();
                        if (storeGoodResponseBaseList.isSuccess()) {
                            OrderSetpInfo info = new OrderSetpInfo();
                            info.getList().addAll(storeGoodResponseBaseList.getDatas());
                            // Float sum of every good's sale price; for goods priced 10.5 and 4.5
                            // the total is 15.0, and an empty list gives 0.
                            float countprice = 0;
                            for (OrderSetpInfo.StoreGood good : storeGoodResponseBaseList.getDatas()) {
                                countprice += good.getMerchant_commodity_sale_price();
                            }
                            info.setCountPrice(countprice);

                            res.setData(info);
                            res.setCode(ResponseBase.SUCCESS);
                        } else {
                            res.setCode(0);
                        }
                        return res;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBase<OrderSetpInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, including one thrown in the mapping step above, reaches
                        // requestError on the main thread; requestComplete is not called on this
                        // path.
                        e.printStackTrace();
                        back.requestError(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBase<OrderSetpInfo> orderSetpInfoResponseBase) {
                        // requestComplete follows each delivered value here because onCompleted is
                        // left empty.
                        back.requestSuccess(orderSetpInfoResponseBase);
                        back.requestComplete();
                    }
                });
    }

    @Override
    public Subscription step2(final RequestCallback<OrderSetpInfoRes> back, Map<String, Object> parasm) {
        // The server's OrderSetpInfoRes goes to the callback without conversion; beforeRequest
        // again runs on the subscribing thread.
        return mService.orderSetp2(parasm).
                subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                back.beforeRequest();
            }
        }).delay(isTest() ? 1000 : 0, TimeUnit.MILLISECONDS).
                unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderSetpInfoRes>() {
                    @Override
                    public void onCompleted() {
                        // Completion is signalled only when the stream ends normally after
                        // requestSuccess; an error skips it.
                        back.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        back.requestError(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(OrderSetpInfoRes orderSetpInfo2ResponseBase) {
                        back.requestSuccess(orderSetpInfo2ResponseBase);
                    }
                });
    }

    /**
     * Fixed to false, so both requests run with a zero delay.
     */
    @Override
    protected boolean isTest() {
        return false;
    }
}
