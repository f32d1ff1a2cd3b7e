/*
 * Loads newly listed goods as ResponseBaseList<Favorites>, taking a TESTDATA response when
 * isTest() is true and the service's select otherwise. beforeRequest fires at subscription, and
 * then the response or the error message is delivered to the callback on the main thread.
 */
package com.fenrovo.app.modules.shops.model;

import com.fenrovo.app.api.FavoritesService;
import com.fenrovo.app.bean.Favorites;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.utils.TESTDATA;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 类功能说明 最新上市导航
 */
public class NewGoodModelImpl extends BaseModel<FavoritesService> implements INewGoodModel {
    /**
     * The service class comes from the caller and is passed to BaseModel, from which mService is
     * inherited.
     */
    public NewGoodModelImpl(Class<FavoritesService> mclass) {
        super(mclass);
    }

    @Override
    public Subscription select(final RequestCallback<ResponseBaseList<Favorites>> back) {
        Observable<ResponseBaseList<Favorites>> observable;
        if (isTest()) {
            observable = Observable.just(TESTDATA.getFavorites(""));
        } else {
            observable = mService.select("1");
        }
        // Because doOnSubscribe follows subscribeOn, beforeRequest runs on the caller's thread
        // before the io work is scheduled.
        return observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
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
                        // requestError gets only getMessage, which may be null; the trace goes to
                        // standard error.
                        back.requestError(throwable.getMessage());
                    }
                });
    }
}
