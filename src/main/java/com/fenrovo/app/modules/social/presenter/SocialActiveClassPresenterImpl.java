/*
 * Fetches the list of activity classes. list sends an empty parameter map to the activity model
 * with this presenter as the callback, and requestSuccess renders the returned items when the
 * reply reports success.
 */
package com.fenrovo.app.modules.social.presenter;

import com.fenrovo.app.bean.SocialActivieClassBean;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.modules.social.model.ISocialActiveModel;
import com.fenrovo.app.modules.social.model.SocialActiviModelImpl;
import com.fenrovo.app.modules.social.presenter.interf.ISocialActiveClassPresenter;
import com.fenrovo.app.modules.social.view.ISocialActiveClassView;

import java.util.HashMap;

public class SocialActiveClassPresenterImpl extends BasePresenterImpl<ISocialActiveClassView,ResponseBaseList<SocialActivieClassBean>> implements ISocialActiveClassPresenter {
    public SocialActiveClassPresenterImpl(ISocialActiveClassView mView) {
        super(mView);
    }
    ISocialActiveModel model = new SocialActiviModelImpl();
    @Override
    public void requestSuccess(ResponseBaseList<SocialActivieClassBean> data) {
        if(data.isSuccess()) {
            mView.render(data.getDatas());
        }else if(2 == data.getCode()){

        }
    }

    @Override
    public void list() {
        // A new empty map is passed on each call, so no parameters are added here.
        model.classList(new HashMap<String, Object>(),this);
    }
}
