/*
 * Asks AppService to send a code to a phone number and reports on the main thread whether the
 * server marked the response successful.
 */
package com.fenrovo.app.modules.other.model;

import com.fenrovo.app.api.AppService;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SmsModelImpl extends BaseModel<AppService> implements ISmsModel<Boolean> {

    public SmsModelImpl() {
        super(AppService.class);
    }

    @Override
    public Subscription sendCode(final RequestCallback<Boolean> back, String phone, int type) {
        return mService.sendCode(phone, type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        back.beforeRequest();
                    }
                })
                .map(new Func1<ResponseBase, Boolean>() {
                    @Override
                    public Boolean call(ResponseBase responseBase) {
                        return responseBase.isSuccess();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                back.requestSuccess(aBoolean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                back.requestError("服务器繁忙异常");
            }
        });
    }
}
