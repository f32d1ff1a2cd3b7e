/*
 * Loads the favorited-goods list as an Rx stream and reports each stage to a RequestCallback.
 * beforeRequest fires on subscribe, requestSuccess gets the response on the main thread, and
 * requestError gets the throwable's message on failure. Because isTest returns true, select emits
 * the local TESTDATA response instead of calling FavoritesService.
 */
package com.fenrovo.app.modules.favorites.model;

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

public class FavoritesGoodsGoodsModelImpl extends BaseModel<FavoritesService> implements IFavoritesGoodsModel {

    public FavoritesGoodsGoodsModelImpl() {
        super(FavoritesService.class);
    }

    @Override
    public Subscription select(final RequestCallback<ResponseBaseList<Favorites>> back) {
        Observable<ResponseBaseList<Favorites>> observable;
        // The service branch calls select with the fixed argument "1". The test branch wraps a
        // ready object in Observable.just.
        observable = isTest() ? Observable.just(TESTDATA.getFavorites("")) : mService.select("1") ;
        // doOnSubscribe sits below subscribeOn, so beforeRequest runs on the caller's thread while
        // subscribe is being called.
        return observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                KLog.e("循环你吗");
                back.beforeRequest();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBaseList<Favorites>>() {
            @Override
            public void call(ResponseBaseList<Favorites> goodItemResponseBaseList) {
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
    protected boolean isTest() {
        return true;
    }
}
