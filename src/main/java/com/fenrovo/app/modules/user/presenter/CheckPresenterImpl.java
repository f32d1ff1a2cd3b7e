/*
 * Checks a phone number locally, then asks the check model about it and sends the view to one of
 * three screens based on the reply. An unsuccessful reply leads to toSigin. A successful reply
 * whose data marks customerPassword as not true leads to noPassWordLogin, and every other
 * successful reply leads to toLogin. Input errors end with a toast and send no request.
 */
package com.fenrovo.app.modules.user.presenter;

import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.RequestCallback2;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.utils.VerifyUtil;
import com.fenrovo.app.modules.user.model.CheckModelImpl;
import com.fenrovo.app.modules.user.model.ICheckModel;
import com.fenrovo.app.modules.user.view.CheckView;

import java.util.Map;

public class CheckPresenterImpl extends BasePresenterImpl<CheckView,Boolean> implements ICheckPresenter {
    ICheckModel model=new CheckModelImpl();
    public CheckPresenterImpl(CheckView view) {
        super(view);
    }

    @Override
    public void check(String phone) {
        // Precondition: phone must not be null, because isEmpty is called on it directly.
        if (phone.isEmpty()){
            mView.toast("请输入手机号");
            return;
        }else if (!VerifyUtil.isMobileNO(phone)){
            mView.toast("请输入正确手机号");
            return;
        }
        // The anonymous callback receives the view and overrides only requestSuccess, so any other
        // outcome is handled by RequestCallback2 itself.
        model.check(new RequestCallback2<ResponseBase<Map<String, String>>>(mView) {
            @Override
            public void requestSuccess(ResponseBase<Map<String, String>> data) {
                if (data.isSuccess()){
                    if (data.getData()!=null&&data.getData().containsKey("customerPassword")){
                        // Boolean.valueOf gives true only for "true", in any letter case, so a
                        // value such as "false", "0" or null takes the passwordless path; null
                        // data or a missing key falls through to toLogin.
                        Boolean hasPassword= Boolean.valueOf(data.getData().get("customerPassword"));
                        if (!hasPassword){
                            mView.noPassWordLogin();
                            return;
                        }
                    }
                    mView.toLogin();
                }else {
                    mView.toSigin();
                }
            }
        },phone);
    }

    /**
     * check routes its replies through its own callback, so this base handler has an empty body.
     */
    @Override
    public void requestSuccess(Boolean data) {

    }
}
