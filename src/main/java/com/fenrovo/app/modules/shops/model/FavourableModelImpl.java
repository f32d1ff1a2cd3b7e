/*
 * Loads the favourable-goods list as ResponseBaseList<Favorites>, taken from TESTDATA when
 * isTest() is true and from the service's select call otherwise. Callers get beforeRequest when
 * the chain is subscribed, then requestSuccess for an emitted response or requestError on failure,
 * both on the Android main thread.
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

public class FavourableModelImpl extends BaseModel<FavoritesService> implements IFavourableModel{
    /**
     * The caller chooses the service class passed to BaseModel, unlike AllGoodModelImpl, which
     * fixes it.
     */
    public FavourableModelImpl(Class<FavoritesService> mclass) {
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
        // The request is subscribed on the io scheduler; beforeRequest fires on the subscribing
        // thread because doOnSubscribe is placed after subscribeOn.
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
                        // The stack trace is printed, then only the message text reaches the
                        // callback.
                        throwable.printStackTrace();
                        back.requestError(throwable.getMessage());
                    }
                });
    }
}
