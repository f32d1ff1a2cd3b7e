/*
 * Sends the user-profile requests through UserService: fetching profile and home data, editing
 * fields, uploading an avatar and changing the password. The hand-built chains subscribe on IO,
 * call beforeRequest on subscription, unsubscribe on IO and deliver to a full Subscriber on the
 * Android main thread, so requestComplete follows a successful result. Editing chains two requests
 * and rereads the profile after a successful edit. isTest returns false, so the TESTDATA branch
 * and its delay are never taken.
 */
package com.fenrovo.app.modules.user.model;

import com.fenrovo.app.api.UserService;
import com.fenrovo.app.bean.FileBean;
import com.fenrovo.app.bean.UserHomeInfo;
import com.fenrovo.app.bean.UserInfoBean;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.utils.TESTDATA;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserModelImpl extends BaseModel<UserService> implements IUserModel {
    public UserModelImpl() {
        super(UserService.class);
    }

    @Override
    @Deprecated
    public Subscription userCenterInfo(final RequestCallback<ResponseBase<UserInfoBean>> back) {
        // With isTest false this calls info() with a 0 ms delay; the test branch would wait 1000
        // ms before emitting.
        return (isTest() ? Observable.just(TESTDATA.getUserinfo()) : mService.info())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        back.beforeRequest();
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .delay(isTest() ? 1000 : 0, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBase<UserInfoBean>>() {
                    @Override
                    public void onCompleted() {
                        back.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure is reported with one fixed message instead of the
                        // throwable's text.
                        back.requestError("服务器繁忙...请稍后试试");
                    }

                    @Override
                    public void onNext(ResponseBase<UserInfoBean> userInfoBeanResponseBase) {
                        back.requestSuccess(userInfoBeanResponseBase);
                    }
                });
    }

    @Override
    public Subscription userCenterHome(final RequestCallback<ResponseBase<UserHomeInfo>> back) {
        return getObservable(mService.findCustomerHome(), back);
    }

    @Override
    public Subscription updata(final RequestCallback<ResponseBase<UserInfoBean>> back, Map<String, Object> map) {
        // Edits, then refetches: the edit response is only checked for success, and the callback
        // receives the result of a following info() call.
        return mService
                .edit(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        back.beforeRequest();
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .filter(new Func1<ResponseBase, Boolean>() {
                    @Override
                    public Boolean call(ResponseBase responseBase) {
                        // filter never returns false here. A failed edit throws instead, Rx turns
                        // the throw into onError, and so the server message reaches requestError
                        // and info() is never called.
                        if (!responseBase.isSuccess()) {
                            throw new IllegalStateException(responseBase.getMessage());
                        }
                        return true;
                    }
                })
                .flatMap(new Func1<ResponseBase, Observable<ResponseBase<UserInfoBean>>>() {
                    @Override
                    public Observable<ResponseBase<UserInfoBean>> call(ResponseBase responseBaseResponseBase) {
                        // The edit response is discarded. info() is subscribed inside flatMap,
                        // upstream of observeOn, so it starts on the IO thread only after the edit
                        // succeeds.
                        return mService.info();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBase<UserInfoBean>>() {
                    @Override
                    public void onCompleted() {
                        back.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        back.requestError(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBase<UserInfoBean> data) {
                        back.requestSuccess(data);
                    }
                });
    }

    @Override
    public Subscription updateAvatar(File file, final RequestCallback<ResponseBase<FileBean>> back) {
        // The whole file becomes a multipart form body; OkHttp reads its bytes when the request is
        // written, not at this line.
        RequestBody requestBody = RequestBody.create(MultipartBody.FORM, file);
        return mService
                .updateAvatar("avatar", requestBody)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        back.beforeRequest();
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBase<FileBean>>() {
                    @Override
                    public void onCompleted() {
                        back.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed before the message is passed on, so upload
                        // failures show in the log even when getMessage() returns null.
                        e.printStackTrace();
                        back.requestError(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBase<FileBean> fileBeanResponseBase) {
                        back.requestSuccess(fileBeanResponseBase);
                    }
                });
    }

    @Override
    public Subscription updatePassWord(String phone, String code, String Password, RequestCallback<ResponseBase> back) {
        // Changing the password hands the request to the inherited getObservable with a raw
        // ResponseBase callback, unlike the hand-built chains above.
        return getObservable(mService.updatePassword(phone, code, Password), back);
    }


    @Override
    protected boolean isTest() {
        // Returning false makes userCenterInfo use the real info() request with no added delay.
        return false;
    }
}
