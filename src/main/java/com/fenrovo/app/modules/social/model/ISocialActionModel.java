/*
 * Declares the post actions. Each one sends a parameter map, reports a ResponseBase to the given
 * callback and returns a Subscription that the caller can unsubscribe.
 */
package com.fenrovo.app.modules.social.model;

import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;

import java.util.Map;

import rx.Subscription;

public interface ISocialActionModel {

    //点赞
    Subscription agreePost(Map<String, Object> params, RequestCallback<ResponseBase> response);
    //取消赞
    Subscription disagreePost(Map<String, Object> params, RequestCallback<ResponseBase> response);
    //举报
    Subscription informPost(Map<String, Object> params, RequestCallback<ResponseBase> response);

    //添加评论
    Subscription addPostComment(Map<String, Object> params, RequestCallback<ResponseBase> response);
    /**
     * Removes a comment, and the fields that identify it travel in params.
     */
    Subscription removePostComment(Map<String, Object> params, RequestCallback<ResponseBase> response);

    //删除该文章
    Subscription removePost(Map<String, Object> params, RequestCallback<ResponseBase> response);

}
