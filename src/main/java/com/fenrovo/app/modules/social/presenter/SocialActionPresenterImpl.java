/*
 * Sends like and delete actions for posts and comments. Each method builds a parameter map that
 * includes the current user's id from User.getUid(), then calls the action model. Each call
 * answers through its own RequestCallback2 subclass, so the class-level requestSuccess is not used
 * by these calls. Post likes report to the main view and comment likes report to the comment view.
 * Deletes report to the main view only when they succeed.
 */
package com.fenrovo.app.modules.social.presenter;

import com.fenrovo.app.bean.CommentContent;
import com.fenrovo.app.bean.SocialBean;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.RequestCallback2;
import com.fenrovo.app.common.base.Res;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.modules.social.model.ISocialActionModel;
import com.fenrovo.app.modules.social.model.SocialActionModelImpl;
import com.fenrovo.app.modules.social.presenter.interf.ISocialActionPresenter;
import com.fenrovo.app.modules.social.view.ISocialActionView;
import com.fenrovo.app.modules.social.view.ISocialCommentActionView;

import java.util.HashMap;
import java.util.Map;

public class SocialActionPresenterImpl extends BasePresenterImpl<ISocialActionView, ResponseBase> implements ISocialActionPresenter {
    public SocialActionPresenterImpl(ISocialActionView mView) {
        super(mView);
        actionModel = new SocialActionModelImpl();
    }

    /**
     * Use this constructor when agreeComment will be called, because only it sets
     * commentActionView; the one-argument constructor leaves it null.
     */
    public SocialActionPresenterImpl(ISocialActionView mView, ISocialCommentActionView commentActionView) {
        super(mView);
        this.commentActionView = commentActionView;
        this.actionModel = new SocialActionModelImpl();
    }

    ISocialActionModel actionModel;
    ISocialCommentActionView commentActionView;
    @Override
    public void requestSuccess(ResponseBase data) {

    }

    @Override
    public void agreePost(final SocialBean post) {
        Map<String,Object> params = new HashMap<>();
        params.put("post_id", post.getPost_id());
        // An empty comment id marks the like as aimed at the post itself. agreeComment sends the
        // same keys with a real comment id through the same model call.
        params.put("post_comment_id","");
        params.put("post_agree_inuser", User.getUid());

        actionModel.agreePost(params, new RequestCallback2<ResponseBase>(mView){
            @Override
            public void requestSuccess(ResponseBase data) {
                // The base RequestCallback2 handling runs before the outcome is passed to the
                // view.
                super.requestSuccess(data);
                if(data.isSuccess()){
                    mView.sucess(post);
                }else {
                    mView.toast(data.getMessage());
                }
            }
        });
    }

    @Override
    public void agreeComment(SocialBean post, final CommentContent comment) {
        Map<String,Object> params = new HashMap<>();
        params.put("post_id", post.getPost_id());
        params.put("post_comment_id",comment.getPost_comment_id());
        params.put("post_agree_inuser", User.getUid());

        actionModel.agreePost(params, new RequestCallback2<ResponseBase>(mView){
            @Override
            public void requestSuccess(ResponseBase data) {
                super.requestSuccess(data);
                if(data.isSuccess()){
                    // The comment view receives the same comment object that was liked, so it can
                    // update that item in place.
                    commentActionView.agreeCommentSucess(comment);
                }else {
                    commentActionView.toast(data.getMessage());
                }
            }
        });
    }

    @Override
    public void delete(final SocialBean post) {
        // Res builds the body fluently, and post_inuser carries the current user's id. Only a
        // success reply notifies the view, passing back the same post object; a failure shows no
        // message.
        actionModel.removePost(new Res().put("post_id",post.getPost_id()).put("post_inuser", User.getUid()).getBody(), new RequestCallback2<ResponseBase>(mView) {
            @Override
            public void requestSuccess(ResponseBase data) {
            if(data.isSuccess()){
                mView.delteSucess(post);
            }
            }
        });
    }
}
