/*
 * Fetches product categories, goods lists and brands from GoodService through RxJava chains, and
 * reports each result to a RequestCallback on the Android main thread. The list method chains two
 * requests. It loads the category list and hands it to back2, then uses a given class id, or else
 * the first category, to request the first page of goods. The load method requests more goods
 * pages from a map the caller builds, and brandlist requests brands for a category. Each method
 * returns its Subscription so the caller can cancel it.
 */
package com.fenrovo.app.modules.good.model;

import android.text.TextUtils;

import com.fenrovo.app.api.GoodService;
import com.fenrovo.app.bean.ClassItem;
import com.fenrovo.app.bean.GoodItem;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.Brand;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.utils.PrefUtils;
import com.fenrovo.app.common.utils.TESTDATA;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GoodListModelImpl extends BaseModel<GoodService> implements IGoodListModel<ResponseBaseList<GoodItem>> {

    public GoodListModelImpl() {
        super(GoodService.class);
    }


    @Override
    public Subscription list(String class_id, String class_pid, final RequestCallback<ResponseBaseList<GoodItem>> back,
                             final RequestCallback<ResponseBaseList<ClassItem>> back2) {

        // Since isTest returns false here, the categories come from mService.classList, and an
        // empty or null class_pid is replaced by the literal "01".
        return (isTest() ? Observable.just(TESTDATA.class_list())
                : mService.classList(TextUtils.isEmpty(class_pid) ? "01" : class_pid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<ResponseBaseList<ClassItem>>() {
                    // Runs on the main thread, so back2 is called there and before any goods
                    // request starts.
                    @Override
                    public void call(ResponseBaseList<ClassItem> classItemResponseBaseList) {
                        back2.requestSuccess(classItemResponseBaseList);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<ResponseBaseList<ClassItem>, Observable<ResponseBaseList<GoodItem>>>() {
                    @Override
                    public Observable<ResponseBaseList<GoodItem>> call(ResponseBaseList<ClassItem> classItemResponseBaseList) {
                        // Builds page 1 with 20 goods per page, and the last put of commodity_type
                        // wins. With class_id "" and categories [A, B], the goods of A are
                        // requested. An empty category list makes get(0) throw, which skips the
                        // goods request and ends in the error callback below.
                        Map<String, Object> params = new HashMap<String, Object>();
                        params.put("page_size", 20 + "");
                        params.put("page_number", 1 + "");
                        // community_id is read from preferences when the category response
                        // arrives, not when list was called.
                        params.put("community_id", PrefUtils.getLocationid());
                        params.put("commodity_type", classItemResponseBaseList.getDatas().get(0).getId());
                        params.put("commodity_type", classItemResponseBaseList.getDatas().get(0).getId());
                        params.put("commodity_type", TextUtils.isEmpty(class_id) ?
                                classItemResponseBaseList.getDatas().get(0).getId() : class_id);
                        return isTest() ? Observable.just(TESTDATA.getlist("1"))
                                : mService.list(params);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // This doOnSubscribe sits below both subscribeOn calls, so beforeRequest runs
                    // on the thread that calls list, before the category request starts.
                    @Override
                    public void call() {
                        back.beforeRequest();
                    }
                }).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBaseList<GoodItem>>() {
                    @Override
                    public void call(ResponseBaseList<GoodItem> goodItemResponseBaseList) {
                        // Success and completion are both reported from here, so requestComplete
                        // follows each goods response and is never called after an error.
                        back.requestSuccess(goodItemResponseBaseList);
                        back.requestComplete();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure of either request or of get(0) lands here with a fixed
                        // message. If the category request succeeded, back2 already has its data.
                        back.requestError("访问出错");
                    }
                });
    }

    @Override
    public Subscription load(final RequestCallback<ResponseBaseList<GoodItem>> back, Map<String, Object> params) {
        // Writes community_id into the caller's own map, overwriting any value already there. Page
        // and filter values come entirely from params.
        params.put("community_id", PrefUtils.getLocationid());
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
                        back.requestSuccess(goodItemResponseBaseList);
                        back.requestComplete();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        back.requestError("访问错误");
                    }
                });
    }

    @Override
    public Subscription brandlist(String claassId, final RequestCallback<ResponseBaseList<Brand>> back) {
        // Unlike the other methods, no beforeRequest is sent. requestComplete comes from
        // onCompleted after onNext has delivered the brands, and is skipped after an error.
        return mService.brandlist(claassId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBaseList<Brand>>() {
                    @Override
                    public void onCompleted() {
                        back.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        back.requestError("服务器异常");
                    }

                    @Override
                    public void onNext(ResponseBaseList<Brand> brandResponseBaseList) {
                        back.requestSuccess(brandResponseBaseList);
                    }
                });
    }


    /**
     * Returning false makes list use the real service, so the TESTDATA branches run only if a
     * subclass overrides this.
     */
    @Override
    protected boolean isTest() {
        return false;
    }
}
