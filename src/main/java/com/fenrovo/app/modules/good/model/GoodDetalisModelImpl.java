/*
 * Fetches one good's details by ID from GoodDetailsService on the io scheduler and reports to the
 * callback on the main thread. Unlike the cart and estimate models, it unwraps the ResponseBase,
 * so the callback gets the GoodDetails payload and not the envelope. beforeRequest fires on
 * subscribe, before the request runs.
 */
package com.fenrovo.app.modules.good.model;

import com.fenrovo.app.api.GoodDetailsService;
import com.fenrovo.app.bean.GoodDetails;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GoodDetalisModelImpl extends BaseModel<GoodDetailsService> implements IGoodDetalisModel<GoodDetails> {

    public GoodDetalisModelImpl() {
        super(GoodDetailsService.class);
    }

    @Override
    public Subscription getData(final RequestCallback<GoodDetails> callback, String goodID) {

        return mService.goodDetail(goodID).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        callback.beforeRequest();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBase<GoodDetails>>() {
                    @Override
                    public void call(ResponseBase<GoodDetails> goodDetailsResponseBase) {
                        // The server's success flag decides the path: true passes getData() to
                        // requestSuccess, and false passes the server's message to requestError.
                        if (goodDetailsResponseBase.isSuccess())
                            callback.requestSuccess(goodDetailsResponseBase.getData());
                        else
                            callback.requestError(goodDetailsResponseBase.getMessage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request passes the throwable's own message, which Throwable
                        // allows to be null.
                        callback.requestError(throwable.getMessage());
                    }
                });
    }
}
