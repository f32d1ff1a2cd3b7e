/*
 * Requests the app version list from AppService and relays the RxJava lifecycle to a
 * RequestCallback. beforeRequest fires at subscription, and success, error and completion arrive
 * on the Android main thread. The returned Subscription lets the caller cancel the request.
 */
package com.fenrovo.app.modules.other.model;

import com.fenrovo.app.api.AppService;
import com.fenrovo.app.bean.UpdateAppInfo;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.io.File;

import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AppModelImpl extends BaseModel<AppService> implements IAppModel {

    public AppModelImpl() {
        super(AppService.class);
    }

    @Override
    public Subscription down(String url, final RequestCallback<Response<File>> back) {
        return null;
    }

    @Override
    public Subscription checkAppVersion(final RequestCallback<ResponseBaseList<UpdateAppInfo>> back) {
        // The network call runs on the io scheduler; doOnSubscribe sits below subscribeOn, so
        // beforeRequest runs on the thread that subscribes, before the switch to io.
        return mService.checkVersion().subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        back.beforeRequest();
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBaseList<UpdateAppInfo>>() {
                    @Override
                    public void onCompleted() {
                        back.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message passed on can be null, since Throwable.getMessage returns
                        // null when no detail was set; requestComplete is not called after an
                        // error.
                        e.printStackTrace();
                        back.requestError(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBaseList<UpdateAppInfo> updateAppInfoResponseBaseList) {
                        back.requestSuccess(updateAppInfoResponseBaseList);
                    }
                });
    }
}
