package com.fenrovo.app.modules.user.model;

import com.fenrovo.app.api.AppService;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;

import java.util.Map;

import rx.Subscription;

/**
 * Asks the server whether a phone number has an account; the whole reply reaches the callback,
 * which routes on isSuccess() and the "customerPassword" entry.
 */
public class CheckModelImpl extends BaseModel<AppService> implements ICheckModel<Map<String, String>> {

    public CheckModelImpl() {
        super(AppService.class);
    }

    @Override
    public Subscription check(RequestCallback<ResponseBase<Map<String, String>>> backCall, String phoneNumber) {
        return getObservable(mService.check(phoneNumber), backCall);
    }
}
