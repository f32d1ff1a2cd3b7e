/*
 * Declares post and comment requests, plus composite calls that fetch a post together with its
 * comments, or a user's profile data, in one go. Each reports through a RequestCallback and
 * returns a Subscription.
 */
package com.fenrovo.app.modules.social.model;

import com.fenrovo.app.bean.CommentContent;
import com.fenrovo.app.bean.SocialBean;
import com.fenrovo.app.bean.UserCenterData;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;

/**
 * Unlike the others, addPost takes RequestBody parts plus a multipart body for an upload.
 * findUserInfo takes a user id and an area id instead of a map.
 */
public interface ISocialModel {

    //添加文章
    Subscription addPost(Map<String, RequestBody> params,MultipartBody multipartBody, RequestCallback<ResponseBase<SocialBean>> response);

    //同时获取文章和评论
    Subscription initCommentWithPost(Map<String, Object> params, RequestCallback<ResponseBase<Map<String, Object>>> response);

    //评论列表
    Subscription socialCommentList(Map<String, Object> params, RequestCallback<ResponseBaseList<CommentContent>> response);
    //一个New标志指定为已读
    Subscription readPostComment(Map<String, Object> params, RequestCallback<ResponseBase> response);

    //根据条件查询文章
    Subscription socialList(Map<String, Object> params, RequestCallback<ResponseBaseList<SocialBean>> response);


    //同时获取用户信息以及最新的文章和活动
    Subscription findUserInfo(String uid, String areaid, RequestCallback<ResponseBase<UserCenterData>> response);

}
