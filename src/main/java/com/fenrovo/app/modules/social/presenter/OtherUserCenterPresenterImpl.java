/*
 * Loads another user's profile data. findUserInfo passes the user and area ids to the social model
 * with this presenter as the callback. The model's reply comes back through requestSuccess, which
 * hands the payload to the view.
 */
package com.fenrovo.app.modules.social.presenter;

import com.fenrovo.app.bean.UserCenterData;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.modules.social.model.ISocialModel;
import com.fenrovo.app.modules.social.model.SocialModelImpl;
import com.fenrovo.app.modules.social.presenter.interf.IOtherUserCenterPresenter;
import com.fenrovo.app.modules.social.view.IOtherUserCenterView;

public class OtherUserCenterPresenterImpl extends BasePresenterImpl<IOtherUserCenterView, ResponseBase<UserCenterData>> implements IOtherUserCenterPresenter {
    public OtherUserCenterPresenterImpl(IOtherUserCenterView mView) {
        super(mView);
    }

    ISocialModel socialModel = new SocialModelImpl();

    @Override
    public void requestSuccess(ResponseBase<UserCenterData> data) {
        // A reply that is not a success is dropped silently, and the view gets no message.
        if(data.isSuccess()){
            mView.renderUserCenter(data.getData());
        }
    }

    @Override
    public void findUserInfo(String userid,String areid) {
        socialModel.findUserInfo(userid,areid,this);
    }
}
