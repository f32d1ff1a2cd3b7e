/*
 * Wraps the CarService calls add, edit, delete, list and count as Rx streams that run on the io
 * scheduler and deliver to a RequestCallback on the main thread. Each method returns its
 * Subscription. The methods differ in which callbacks they fire: edit and list call
 * requestComplete after success, count calls it before success, add and delete never call it, and
 * count never calls beforeRequest. Since isTest returns false, every method calls CarService and
 * the one-second delays are zero.
 */
package com.fenrovo.app.modules.good.model;

import com.fenrovo.app.api.CarService;
import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.CarCountBean;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.utils.TESTDATA;

import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GoodCarModelImpl extends BaseModel<CarService> implements IGoodCarModel<ResponseBase> {

    public GoodCarModelImpl() {
        super(CarService.class);
    }

    @Override
    public Subscription add(Map<String, Object> params, final RequestCallback<ResponseBase> back) {

        Observable<ResponseBase> observable;
        // With isTest false this always takes mService.add; the other branch would emit
        // ResponseBase.get() without sending any request.
        observable = isTest() ? Observable.just(ResponseBase.get()) : mService.add(params);
        // doOnSubscribe is placed after subscribeOn, so its action runs on the thread that calls
        // subscribe, and beforeRequest fires synchronously before the request starts.
        return observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                back.beforeRequest();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBase>() {
            @Override
            public void call(ResponseBase goodItemResponseBaseList) {
                back.requestSuccess(goodItemResponseBaseList);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Every failure reaches the callback with the same fixed message; the throwable's
                // own text is only printed.
                back.requestError("服务器异常");
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public Subscription edit(Map<String, Object> params, final RequestCallback<ResponseBase> back) {
        Observable<ResponseBase> observable;
        observable = isTest() ? Observable.just(ResponseBase.get()) : mService.edit(params);
        return observable.subscribeOn(Schedulers.io())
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
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseBase goodItemResponseBaseList) {
                        back.requestSuccess(goodItemResponseBaseList);
                    }
                });
    }

    @Override
    public Subscription delete(Map<String, Object> params, final RequestCallback<ResponseBase> back) {
        Observable<ResponseBase> observable;
        observable = isTest() ? Observable.just(ResponseBase.get()) : mService.delete(params);
        // The delay is 1000 ms only in test mode, so the local result arrives one second later;
        // outside test mode the delay is 0 ms.
        return observable.subscribeOn(Schedulers.io()).delay(isTest() ? 1000 : 0, TimeUnit.MILLISECONDS).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                back.beforeRequest();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBase>() {
            @Override
            public void call(ResponseBase goodItemResponseBaseList) {
                back.requestSuccess(goodItemResponseBaseList);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                back.requestError("服务器异常");
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public Subscription list(final RequestCallback<ResponseBaseList<CarItem>> back) {

        // list has no test branch and always calls the service.
        Observable<ResponseBaseList<CarItem>> list = mService.list().subscribeOn(Schedulers.io());
        return list.doOnSubscribe(new Action0() {
            @Override
            public void call() {
                back.beforeRequest();
            }
        }).map(new Func1<ResponseBaseList<CarItem>, ResponseBaseList<CarItem>>() {
            @Override
            public ResponseBaseList<CarItem> call(ResponseBaseList<CarItem> carItemResponseBaseList) {
                Collections.sort(carItemResponseBaseList.getDatas(), new Comparator<CarItem>() {
                    @Override
                    public int compare(CarItem carItem, CarItem t1) {

                        // Sorts in ascending order by how far the wanted quantity exceeds stock.
                        // For example, quantity 3 with stock 5 gives -2, and quantity 4 with stock
                        // 2 gives 2, so the first item sorts ahead of the second.
                        return (carItem.getGood_number() - carItem.getCommodity_stock_count()) - (t1.getGood_number() - t1.getCommodity_stock_count());
                    }
                });
                for (CarItem car : carItemResponseBaseList.getDatas()) {
                    // An item is selected only when its stock covers the quantity: 3 against 5 is
                    // selected, and 4 against 2 is not.
                    car.is_select = car.getGood_number() <= car.getCommodity_stock_count();
                }
                return carItemResponseBaseList;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBaseList<CarItem>>() {
            @Override
            public void call(ResponseBaseList<CarItem> goodItemResponseBaseList) {

                back.requestSuccess(goodItemResponseBaseList);
                back.requestComplete();

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Unlike the other calls, the throwable here is neither printed nor passed on;
                // only the fixed message reaches the callback.
                back.requestError("服务器异常");
            }
        });
    }

    @Override
    public Subscription count(final RequestCallback<ResponseBase<CarCountBean>> back) {
        Observable<ResponseBase<CarCountBean>> observable;
        observable = isTest() ? Observable.just(TESTDATA.carcount()) : mService.count();
        return observable.subscribeOn(Schedulers.io()).delay(isTest() ? 1000 : 0, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBase<CarCountBean>>() {
            @Override
            public void call(ResponseBase<CarCountBean> carCountBeanResponseBase) {
                // Here requestComplete is called before requestSuccess, the reverse of the order
                // in edit and list.
                back.requestComplete();
                back.requestSuccess(carCountBeanResponseBase);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                back.requestError("服务器异常");
                throwable.printStackTrace();
            }
        });
    }

    @Override
    protected boolean isTest() {
        // Returning false selects the CarService calls and the zero delays in every method above.
        return false;
    }
}
