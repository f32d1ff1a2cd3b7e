/*
 * Implements the red-packet requests on top of a service from the base model. Two calls delegate
 * to the base class's getObservable. Registration chains a sign-in into a red-packet request, and
 * it relies on the sign-in storing the user, because the second request reads the uid from User.
 * The direct red-packet request adds a one-second delay before its result reaches the main thread.
 */
package com.fenrovo.app.modules.redpackets.model;

import com.fenrovo.app.api.AppService;
import com.fenrovo.app.bean.RedInfo;
import com.fenrovo.app.bean.ShareRedPackBean;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RedPackModelImpl extends BaseModel<AppService> implements IRedPackModel {

    /**
     * Passed as the last argument to both sigin and getRedPack, so these calls share the same
     * value.
     */
    private final int USEREGISTER = 10;

    public RedPackModelImpl() {
        super(AppService.class);
    }


    @Override
    public Subscription addRegiterRedpacketRela(String phone, String code, String password, final RequestCallback<ResponseBase<RedInfo>> callback) {
        // Signs in first, then requests the red packet. The filter runs on the main thread, as
        // its error callback shows a toast.
        return mService.sigin(phone, code, password, USEREGISTER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<ResponseBase<User>, Boolean>() {
            @Override
            public Boolean call(ResponseBase<User> userResponseBase) {
                // A failed sign-in is reported here and then dropped by the filter, so the
                // red-packet request never runs and MyAction1 receives nothing.
                if (!userResponseBase.isSuccess()) {
                    callback.requestError(userResponseBase.getMessage());
                } else {
                    // The user is stored before flatMap runs, because the next request reads the
                    // uid from User rather than from this response.
                    User.init(userResponseBase.getData());
                }
                return userResponseBase != null && userResponseBase.isSuccess();
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Func1<ResponseBase<User>, Observable<ResponseBase<RedInfo>>>() {
            @Override
            public Observable<ResponseBase<RedInfo>> call(ResponseBase<User> userResponseBase) {
                User data = userResponseBase.getData();
                // The red-packet request runs on an io thread. Its result is switched back to the
                // main thread before it reaches the callback.
                return mService.getRedPack(User.getUid(), USEREGISTER).subscribeOn(Schedulers.io());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyAction1(callback));
    }

    @Override
    public Subscription redpatckList(String status, String money, RequestCallback<ResponseBaseList<RedInfo>> callback) {
        return getObservable(mService.findRedpacketRela(status, money), callback);
    }

    @Override
    public Subscription getShareRedPackBean(RequestCallback<ResponseBase<ShareRedPackBean>> callback) {
        return getObservable(mService.addRedpacketShare(), callback);
    }

    @Override
    public Subscription getRedPack(RequestCallback<ResponseBase<RedInfo>> callback) {
        // Every response is held for 1000 ms before it is observed on the main thread.
        // Unsubscribing also happens on an io thread.
        return mService.getRedPack(User.getUid(), USEREGISTER)
                .subscribeOn(Schedulers.io())
                .delay(1000, TimeUnit.MILLISECONDS)
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyAction1(callback));
    }
}
