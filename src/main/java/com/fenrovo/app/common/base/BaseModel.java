/*
 * Base for data models: the constructor builds a Retrofit service for interface S from the
 * app-wide Retrofit, and getObservable runs that service's Observables. Work is subscribed on the
 * io scheduler, results come back on the Android main thread, and an optional 6000 ms delay can be
 * added. MyAction1 turns each Rx event into the matching RequestCallback call, and MyAction0 fires
 * beforeRequest when subscription starts. The returned Subscription lets a presenter cancel the
 * request, as BasePresenterImpl does in onDestroy.
 */
package com.fenrovo.app.common.base;

import com.fenrovo.app.App;
import com.fenrovo.app.common.conf.RetrofitManager;
import com.fenrovo.app.common.utils.ExceptionUtils;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class BaseModel<S> {
    protected S mService;

    protected S mTestService;

    public BaseModel(Class<S> mclass) {
        mService = getRetrofit().create(mclass);
    }

    protected static Retrofit getRetrofit() {
        return App.getRetrofit();
    }

    protected static Retrofit getRetrofit(int hosttype) {
        return RetrofitManager.getInstance(hosttype).getRetrofit();
    }

    protected boolean isTest() {
        return false;
    }

    protected <T> Subscription getObservable(Observable<T> observable, RequestCallback<T> back, boolean delay) {
        // doOnSubscribe sits after subscribeOn, so beforeRequest runs on the thread that calls
        // getObservable, not on io.
        return observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new MyAction0(back))
                .delay(delay ? 6000 : 0, TimeUnit.MILLISECONDS)//延迟时间
                .unsubscribeOn(Schedulers.io())//取消
                .observeOn(AndroidSchedulers.mainThread())//响应
                .subscribe(new MyAction1(back));
    }

    protected <T> Subscription getObservable(Observable<T> observable, RequestCallback<T> back) {
        return getObservable(observable, back, false);
    }

    public class MyAction1<DATA> extends Subscriber<DATA> {
        DATA data;
        RequestCallback<DATA> back;

        public MyAction1(RequestCallback<DATA> back) {
            this.back = back;
        }

        @Override
        public void onCompleted() {
            back.requestComplete();
        }

        @Override
        public void onError(Throwable e) {
            // Under the Rx contract onCompleted does not follow an error, so requestError is the
            // only call left to hide progress.
            e.printStackTrace();
            back.requestError(e.getMessage());
            ExceptionUtils.reportCaughtException(e);
        }

        @Override
        public void onNext(DATA o) {
            back.requestSuccess(o);
        }
    }

    protected class MyAction0 implements Action0 {
        RequestCallback requestCallback;

        public MyAction0(RequestCallback requestCallback) {
            this.requestCallback = requestCallback;
        }

        @Override
        public void call() {
            requestCallback.beforeRequest();
        }
    }
}
