/*
 * Loads the location list and submits a chosen location through LocationService. Each method runs
 * its request on the IO scheduler, calls beforeRequest on subscription and passes the result or
 * the error to the RequestCallback on the Android main thread. The returned Subscription lets the
 * caller cancel a pending request. isTest returns false, so both methods use the service rather
 * than canned data.
 */
package com.fenrovo.app.modules.user.model;

import com.fenrovo.app.api.LocationService;
import com.fenrovo.app.bean.Location;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.utils.TESTDATA;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LocationModelImpl extends BaseModel<LocationService> implements ILocationModel<Location> {
    public LocationModelImpl() {
        super(LocationService.class);
    }

    @Override
    public Subscription getData(final RequestCallback<ResponseBaseList<Location>> back) {
        // With isTest false the real getData("1") request is used. No completion handler is given,
        // so this method never calls requestComplete, unlike select.
        return (isTest() ? Observable.just(TESTDATA.getLoc()) : mService.getData("1"))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This runs on the thread that called getData, because the operator sits
                        // below subscribeOn; the request itself then moves to IO.
                        back.beforeRequest();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBaseList<Location>>() {
                    @Override
                    public void call(ResponseBaseList<Location> goodItemResponseBaseList) {
                        back.requestSuccess(goodItemResponseBaseList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        back.requestError(throwable.getMessage());
                    }
                });
    }

    @Override
    public Subscription select(final RequestCallback<ResponseBase> back, String id) {
        // Only the test branch would add a 2000 ms delay; with isTest false the delay is 0.
        return (isTest() ? Observable.just(ResponseBase.get()) : mService.select(id))
                .subscribeOn(Schedulers.io())
                .delay(isTest() ? 2000 : 0, TimeUnit.MILLISECONDS)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        back.beforeRequest();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBase>() {
                    @Override
                    public void onCompleted() {
                        // This follows requestSuccess after a normal finish. On failure only
                        // requestError fires, because Rx ends a stream with one signal or the
                        // other.
                        back.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        back.requestError(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBase responseBase) {
                        back.requestSuccess(responseBase);
                    }
                });
    }

    @Override
    public boolean isTest() {
        // Returning false selects the LocationService calls in both methods.
        return false;
    }
}
