/*
 * Submits an after-sale request built from RequestBody parts, and fetches the after-sale log for
 * an order id and sale id, both through OrderService. Each call subscribes on io, fires
 * beforeRequest when subscribed, and delivers on the main thread. Both use the two-Action1 form of
 * subscribe, which has no completion handler. So requestComplete is called right after
 * requestSuccess inside the success action instead.
 */
package com.fenrovo.app.modules.order.model;

import com.fenrovo.app.api.OrderService;
import com.fenrovo.app.bean.SaleServiceLogBean;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SaleServiceForGoodMoelImpl extends BaseModel<OrderService> implements ISaleServiceForGoodMoel {

    public SaleServiceForGoodMoelImpl() {
        super(OrderService.class);
    }

    @Override
    public Subscription commit(Map<String, RequestBody> params, final RequestCallback<ResponseBase> back) {
        // params go to mService.addIndentBack as given; each value is an okhttp RequestBody built
        // by the caller.
        return mService.addIndentBack(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        back.beforeRequest();
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBase>() {
                    @Override
                    public void call(ResponseBase responseBase) {
                        // Success is reported before completion. If requestSuccess throws,
                        // requestComplete is skipped and RxJava routes the exception to the error
                        // action below.
                        back.requestSuccess(responseBase);
                        back.requestComplete();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every error, including one thrown from the success callbacks, is
                        // reported with the same fixed message; the stack trace is still printed.
                        back.requestError("服务器异常");
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public Subscription saleServiceLog(String orderid, String sale_id, final RequestCallback<ResponseBaseList<SaleServiceLogBean>> back) {
        return mService.saleServiceLog(orderid,sale_id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        back.beforeRequest();
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBaseList<SaleServiceLogBean>>() {
                    @Override
                    public void call(ResponseBaseList<SaleServiceLogBean> responseBase) {
                        back.requestSuccess(responseBase);
                        back.requestComplete();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Unlike commit, this error path does not print the stack trace.
                        back.requestError("服务器异常");
                    }
                });
    }
}
