/*
 * Requests the user-center profile as soon as the presenter is built, then hands it to the view
 * and posts it on the default EventBus. It also updates the avatar or other profile fields through
 * the same user model. Avatar uploads use their own callback, which posts a new UserInfoBean
 * holding only the two head icon fields. Field updates reuse this presenter's requestSuccess, so a
 * reply to a field update is handled exactly like the first profile load.
 */
package com.fenrovo.app.modules.user.presenter;

import com.fenrovo.app.bean.FileBean;
import com.fenrovo.app.bean.UserInfoBean;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.RequestCallback1;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.modules.user.model.IUserModel;
import com.fenrovo.app.modules.user.model.UserModelImpl;
import com.fenrovo.app.modules.user.view.IInfoView;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InfoPresenterImpl extends BasePresenterImpl<IInfoView,ResponseBase<UserInfoBean>> implements IInfoPresenter {

    IUserModel userModel = new UserModelImpl();

    public InfoPresenterImpl(IInfoView mView) {
        super(mView);
        // The request starts inside the constructor, so the view must be ready to receive init or
        // toast whenever the reply arrives.
        userModel.userCenterInfo(this);
    }

    @Override
    public void update(File file) {
        userModel.updateAvatar(file, new RequestCallback1<ResponseBase<FileBean>>() {
            @Override
            public void requestSuccess(ResponseBase<FileBean> data) {
                if (data.isSuccess()){
                    // Subscribers get a fresh bean with only the big and small head icons set; if
                    // the reply has no data, the bean is posted with no fields filled.
                    UserInfoBean infoBean=new UserInfoBean();
                    if (data.getData()!=null){
                        infoBean.setCustomer_headicon_big(data.getData().getCustomer_headicon_big());
                        infoBean.setCustomer_headicon_small(data.getData().getCustomer_headicon_small());
                    }
                    EventBus.getDefault().post(infoBean);
                    mView.toast("修改成功");
                    mView.hideProgress();
                }else {
                    mView.toast(data.getMessage());
                    mView.hideProgress();
                }
            }

            @Override
            public void requestError(String message) {
                // The base error handling runs first, then progress is hidden, as it is in both
                // success branches.
                super.requestError(message);
                mView.hideProgress();
            }
        });
    }

    @Override
    public void update(Map<String, Object> map) {
        // The reply arrives at requestSuccess below, so a field update re-posts the returned
        // profile and calls init on the view again.
        userModel.updata(this,map);
    }

    @Override
    public void requestSuccess(ResponseBase<UserInfoBean> data) {
        // With no data, only the server message is shown, and no event is posted.
        if (data.getData()!=null){
            EventBus.getDefault().post(data.getData());
            mView.init(data.getData());
        }else {
            mView.toast(data.getMessage());
        }
    }
}
