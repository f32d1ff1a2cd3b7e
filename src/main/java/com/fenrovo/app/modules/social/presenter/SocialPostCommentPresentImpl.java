/*
 * Submits a comment on a post. comment passes the parameter map to the action model with this
 * presenter as the callback. requestSuccess forwards every reply, success or not, to the view's
 * postRes.
 */
package com.fenrovo.app.modules.social.presenter;

import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.modules.social.model.ISocialActionModel;
import com.fenrovo.app.modules.social.model.SocialActionModelImpl;
import com.fenrovo.app.modules.social.presenter.interf.ISocialPostCommentPresent;
import com.fenrovo.app.modules.social.view.IPostCommentView;

import java.util.List;
import java.util.Map;

public class SocialPostCommentPresentImpl extends BasePresenterImpl<IPostCommentView,ResponseBase> implements ISocialPostCommentPresent {

    public SocialPostCommentPresentImpl(IPostCommentView mView) {
        super(mView);
    }

    ISocialActionModel socialActionModel = new SocialActionModelImpl();


    @Override
    public void requestSuccess(ResponseBase data) {
        // There is no success check here, so the view must inspect the reply itself.
        mView.postRes(data);
    }
    @Override
    public void comment(Map<String, Object> params, List<String> images) {
        socialActionModel.addPostComment(params,this);
    }
}
