/*
 * Requests a payment signature from PayService's alipay endpoint on the io scheduler and reports
 * to a RequestCallback on the main thread. The response wrapper is unwrapped here. A successful
 * ResponseBase hands its PaySignRes data to requestSuccess; otherwise its message goes to
 * requestError.
 */
package com.fenrovo.app.modules.orderstep.model;

import com.fenrovo.app.api.PayService;
import com.fenrovo.app.bean.PaySignRes;
import com.fenrovo.app.bean.WeixinSing;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SingPayModelImpl extends BaseModel<PayService> implements ISingPayModel<ResponseBase<WeixinSing>> {

    public SingPayModelImpl() {
        super(PayService.class);
    }

    @Override
    public Subscription sign(final RequestCallback<PaySignRes> back, Map<String, Object> param) {

        // The same endpoint is called whatever the payment type; callers put the type into the
        // param map.
        return mService.alipay(param).
                subscribeOn(Schedulers.io()).
                delay(isTest() ? 1000 : 0, TimeUnit.MILLISECONDS)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Fires on the thread that calls sign, since doOnSubscribe sits below
                        // subscribeOn.
                        back.beforeRequest();
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBase<PaySignRes>>() {
                    @Override
                    public void call(ResponseBase<PaySignRes> alipaySingResponseBase) {
                        // requestComplete is called before the success or error callback on this
                        // path, and also first on the network-error path below.
                        back.requestComplete();
                        if (alipaySingResponseBase.isSuccess()) {
                            back.requestSuccess(alipaySingResponseBase.getData());
                        } else {
                            back.requestError(alipaySingResponseBase.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    // Network errors are printed and passed on through requestComplete and
                    // requestError.
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        back.requestComplete();
                        back.requestError(throwable.getMessage());
                    }
                });
    }

    /**
     * Always false here, so the delay above is zero.
     */
    @Override
    protected boolean isTest() {
        return false;
    }
}
