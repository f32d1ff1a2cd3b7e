/*
 * Runs address requests against AddressService and reports each outcome to a RequestCallback.
 * Every method builds an Observable, subscribes it on the IO scheduler, switches to the Android
 * main thread, then maps onNext to requestSuccess, onError to requestError and onCompleted to
 * requestComplete. isTest is false here, so add and delete call the service and the delays are 0
 * ms. findDefault differs from the other methods: it calls neither beforeRequest nor requestError.
 */
package com.fenrovo.app.modules.address.model;

import com.fenrovo.app.api.AddressService;
import com.fenrovo.app.bean.AddressBean;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AddressModelImpl extends BaseModel<AddressService> implements IAddressModel {
    public AddressModelImpl() {
        super(AddressService.class);
    }

    /**
     * isTest decides two things. In add and delete it picks a canned ResponseBase.get() instead of
     * the service call. In add, edit and delete it sets a 2000 ms delay instead of 0.
     */
    @Override
    protected boolean isTest() {
        return false;
    }

    @Override
    public Subscription add(final RequestCallback<ResponseBase> back, Map<String, Object> params) {
        // doOnSubscribe sits below subscribeOn, so RxJava runs beforeRequest on the thread that
        // calls subscribe, before the work moves to IO. RxJava ends a stream with either onError
        // or onCompleted, never both, so requestComplete does not run after a failure.
        return (isTest() ? Observable.just(ResponseBase.get()) : mService.add(params)).subscribeOn(Schedulers.io()).delay(isTest() ? 2000 : 0, TimeUnit.MILLISECONDS).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                back.beforeRequest();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBase>() {
            @Override
            public void onCompleted() {
                back.requestComplete();
            }

            @Override
            public void onError(Throwable e) {
                // Every failure is reported with the same fixed message, whatever the Throwable
                // was.
                back.requestError("服务器异常");
            }

            @Override
            public void onNext(ResponseBase responseBase) {
                back.requestSuccess(responseBase);
            }
        });
    }

    @Override
    public Subscription edit(final RequestCallback<ResponseBase> back, Map<String, Object> params) {
        // The service is called whether or not isTest is set; only the delay depends on it.
        return mService.edit(params).subscribeOn(Schedulers.io()).delay(isTest() ? 2000 : 0, TimeUnit.MILLISECONDS).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                back.beforeRequest();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBase>() {
            @Override
            public void onCompleted() {
                back.requestComplete();
            }

            @Override
            public void onError(Throwable e) {
                back.requestError("服务器异常");
            }

            @Override
            public void onNext(ResponseBase responseBase) {
                back.requestSuccess(responseBase);
            }
        });
    }

    @Override
    public Subscription select(final RequestCallback<List<AddressBean>> back) {
        // Unlike add, edit and delete, this has no delay step.
        return mService.select().subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        back.beforeRequest();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBaseList<AddressBean>>() {
                    @Override
                    public void onCompleted() {
                        back.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        back.requestError("服务器异常");
                    }

                    @Override
                    public void onNext(ResponseBaseList<AddressBean> data) {
                        // Only the list inside the wrapper reaches the callback, so callers get a
                        // List<AddressBean> rather than the response object.
                        back.requestSuccess(data.getDatas());
                    }
                });
    }

    @Override
    public Subscription delete(final RequestCallback<ResponseBase> back, String id) {
        // Same pattern as add: a canned response in test mode, otherwise the service delete for
        // this id.
        return (isTest() ? Observable.just(ResponseBase.get()) :mService.delete(id))
                .subscribeOn(Schedulers.io())
                .delay(isTest() ? 2000 : 0, TimeUnit.MILLISECONDS)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        back.beforeRequest();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBase>() {
                    @Override
                    public void onCompleted() {
                        back.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        back.requestError("服务器异常");
                    }

                    @Override
                    public void onNext(ResponseBase responseBase) {
                        back.requestSuccess(responseBase);
                    }
                });
    }

    @Override
    public Subscription findDefault(final RequestCallback<ResponseBase<AddressBean>> back) {
        // find is called with the fixed argument "1". The callback receives only requestSuccess
        // and requestComplete.
        return mService.find("1").subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // The action is empty, so no progress hook fires for this request.
                    @Override
                    public void call() {
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBase<AddressBean>>() {
                    @Override
                    public void onCompleted() {
                        back.requestComplete();
                    }

                    // Errors are swallowed here. On failure the callback hears nothing, not even
                    // requestComplete.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBase<AddressBean> data) {
                        back.requestSuccess(data);
                    }
                });
    }
}
