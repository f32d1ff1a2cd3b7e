/*
 * Fetches the favorites list for the all-goods screen and reports progress through a
 * RequestCallback: beforeRequest at subscription, then requestSuccess or requestError on the main
 * thread. When isTest() is true, one TESTDATA response is emitted instead of calling the service.
 */
package com.fenrovo.app.modules.shops.model;

import com.fenrovo.app.api.FavoritesService;
import com.fenrovo.app.bean.Favorites;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.utils.TESTDATA;
import com.socks.library.KLog;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 类功能说明 全部商品model
 */
public class AllGoodModelImpl extends BaseModel<FavoritesService> implements IAllGoodModel {
    /**
     * Passes the service interface class to BaseModel, from which mService below is inherited.
     */
    public AllGoodModelImpl() {
        super(FavoritesService.class);
    }

    @Override
    public Subscription select(final RequestCallback<ResponseBaseList<Favorites>> back) {
        Observable<ResponseBaseList<Favorites>> observable;
        if (isTest()) {
            observable = Observable.just(TESTDATA.getFavorites(""));
        } else {
            observable = mService.select("1");
        }
        // doOnSubscribe sits below subscribeOn, so beforeRequest runs on the thread that calls
        // select, and observeOn then moves both result handlers to the main thread. Unsubscribing
        // the returned Subscription stops further callbacks.
        return observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        KLog.e("循环你吗");
                        back.beforeRequest();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBaseList<Favorites>>() {
                    @Override
                    public void call(ResponseBaseList<Favorites> goodItemResponseBaseList) {
                        back.requestSuccess(goodItemResponseBaseList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // getMessage may be null, and that null is what requestError receives.
                        back.requestError(throwable.getMessage());
                    }
                });
    }


}
