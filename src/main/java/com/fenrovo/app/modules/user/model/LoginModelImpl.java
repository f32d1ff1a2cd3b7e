/*
 * Performs the login and registration requests through AppService. Every hand-built chain
 * subscribes on the IO scheduler, calls beforeRequest on subscription and moves to the Android
 * main thread before it touches the callback. The login, sign-up and image-code paths unwrap
 * ResponseBase: when isSuccess is true, getData goes to requestSuccess, and otherwise the server
 * message goes to requestError, so callers receive a User or ImageCode rather than the envelope.
 * None of these hand-built chains calls requestComplete. weixin is the exception: it hands its
 * request to the inherited getObservable.
 */
package com.fenrovo.app.modules.user.model;

import android.text.TextUtils;

import com.fenrovo.app.api.AppService;
import com.fenrovo.app.bean.ImageCode;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginModelImpl extends BaseModel<AppService> implements ILoginModel<User> {

    public LoginModelImpl() {
        super(AppService.class);
    }

    @Override
    public Subscription authLogin(final RequestCallback<User> callback, String phoneNumber, String authCode, int type) {
        // Unsubscribing the returned Subscription stops a pending result from reaching the
        // callback.
        return mService
                .authLogin(phoneNumber, authCode, type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This runs on the caller's thread, because doOnSubscribe sits below
                        // subscribeOn; only the network call moves to IO.
                        callback.beforeRequest();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBase<User>>() {
                    @Override
                    public void call(ResponseBase<User> data) {
                        // A response that arrives but reports failure becomes an error carrying
                        // the server's message, so requestSuccess only receives payloads from
                        // successful responses.
                        if (data.isSuccess()) {
                            callback.requestSuccess(data.getData());
                        } else {
                            callback.requestError(data.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport or parsing failures are replaced by a fixed message, which
                        // hides the throwable's text; the other methods here pass
                        // throwable.getMessage() through, and it may be null.
                        callback.requestError("服务器异常，请稍后重试");
                    }
                });
    }

    @Override
    public Subscription login(final RequestCallback<User> callback, String phoneNumber, String authCode, String Password, int type) {
        return mService
                .login(phoneNumber, authCode, Password, type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        callback.beforeRequest();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBase<User>>() {
                    @Override
                    public void call(ResponseBase<User> callbackResponseBase) {
                        if (callbackResponseBase.isSuccess()) {
                            callback.requestSuccess(callbackResponseBase.getData());
                        } else {
                            callback.requestError(callbackResponseBase.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.requestError(throwable.getMessage());
                    }
                });
    }

    @Override
    public Subscription Sigin(final RequestCallback<User> callback, String phoneNumber, String authCode, String Password, String uuid, int type) {
        // TextUtils.isEmpty is true for both null and "", so in either case the sigin overload
        // without a uuid argument is called, and a non-empty uuid selects the overload that
        // carries it.
        return (TextUtils.isEmpty(uuid) ? mService.sigin(phoneNumber, authCode, Password, type) : mService.sigin(phoneNumber, authCode, Password, uuid, type))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        callback.beforeRequest();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBase<User>>() {
                    @Override
                    public void call(ResponseBase<User> callbackResponseBase) {
                        if (callbackResponseBase.isSuccess()) {
                            // Sign-up reports results the same way as login: the unwrapped User on
                            // success, and the server message on failure.
                            callback.requestSuccess(callbackResponseBase.getData());
                        } else {
                            callback.requestError(callbackResponseBase.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.requestError(throwable.getMessage());
                    }
                });

    }

    @Override
    public Subscription getImgAuthCode(final RequestCallback<ImageCode> callback, String phoneNumber, int type) {
        return mService
                .getImgCode(phoneNumber, type).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        callback.beforeRequest();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBase<ImageCode>>() {
                    @Override
                    public void call(ResponseBase<ImageCode> data) {
                        if (data.isSuccess()) {
                            callback.requestSuccess(data.getData());
                        } else {
                            callback.requestError(data.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.requestError(throwable.getMessage());
                    }
                });
    }

    @Override
    public Subscription weixin(final RequestCallback<ResponseBase<User>> callback, String token) {
        // The callback is typed for the whole ResponseBase<User>, so the envelope is not unwrapped
        // here as it is in the other login calls. The request is sent with the fixed value "APP"
        // and handed to the inherited getObservable.
        return getObservable(mService.weixinLogin(token, "APP"), callback);
    }

    @Override
    public Subscription getAuthCode(final RequestCallback<Boolean> callback, String phoneNumber, int type) {
        return mService.sendCode(phoneNumber, type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        callback.beforeRequest();
                    }
                })
                .map(new Func1<ResponseBase, Boolean>() {
                    // Only the success flag survives this map, so a server refusal still reaches
                    // requestSuccess as false and the server message is dropped; requestError
                    // fires only for thrown failures.
                    @Override
                    public Boolean call(ResponseBase responseBase) {
                        return responseBase.isSuccess();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // aBoolean is false when the server reported that the code was not sent.
                        callback.requestSuccess(aBoolean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.requestError(throwable.getMessage());
                    }
                });
    }
}
