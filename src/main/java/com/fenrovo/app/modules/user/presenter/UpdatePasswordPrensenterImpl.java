/*
 * Sends the phone, code and new password to the user model, with this presenter as the callback,
 * then tells the view either that the update succeeded or that it failed, along with the server
 * message.
 */
package com.fenrovo.app.modules.user.presenter;

import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.modules.user.model.IUserModel;
import com.fenrovo.app.modules.user.model.UserModelImpl;
import com.fenrovo.app.modules.user.view.IUpdatePasswordView;

public class UpdatePasswordPrensenterImpl extends BasePresenterImpl<IUpdatePasswordView,ResponseBase> implements IUpdatePasswordPresenter {
    IUserModel userModel=new UserModelImpl();
    public UpdatePasswordPrensenterImpl(IUpdatePasswordView view) {
        super(view);
    }

    @Override
    public void requestSuccess(ResponseBase data) {
        if (data.isSuccess()){
            mView.updateSucess();
        }else {
            mView.updateErro(data.getMessage());
        }
    }

    @Override
    public void update(String phone, String code, String password) {
        // Nothing is checked here, so empty values go straight to the model.
        userModel.updatePassWord(phone,code,password,this);
    }
}
