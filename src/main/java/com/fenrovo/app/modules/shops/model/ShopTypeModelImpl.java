/*
 * Loads a goods list by passing the caller's parameter map to the shop service's list call, with
 * no test-mode branch. beforeRequest fires at subscription. On the main thread, success is
 * followed by requestComplete, while failure produces requestError alone.
 */
package com.fenrovo.app.modules.shops.model;

import com.fenrovo.app.api.ShopService;
import com.fenrovo.app.bean.GoodItem;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 加载商品列表
 */
public class ShopTypeModelImpl extends BaseModel<ShopService> implements IShopTypeModel<ResponseBaseList<GoodItem>> {
    public ShopTypeModelImpl(Class<ShopService> mclass) {
        super(mclass);
    }

    @Override
    public Subscription load(final RequestCallback<ResponseBaseList<GoodItem>> back, Map<String, Object> params) {
        // The params map is handed to list unchanged, so the caller builds every query value.
        return mService.list(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        back.beforeRequest();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBaseList<GoodItem>>() {
                    @Override
                    public void call(ResponseBaseList<GoodItem> goodItemResponseBaseList) {
                        // requestComplete follows requestSuccess, so a callback can treat it as
                        // the end of a successful load.
                        back.requestSuccess(goodItemResponseBaseList);
                        back.requestComplete();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The throwable is discarded, and the callback always gets the same fixed
                        // error text.
                        back.requestError("访问错误");
                    }
                });
    }
}
