/*
 * Implements the post actions by calling the matching SocialService method with the caller's
 * params unchanged. The resulting request goes, with the callback, to the base model's
 * getObservable, and its Subscription is returned.
 */
package com.fenrovo.app.modules.social.model;

import com.fenrovo.app.api.SocialService;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;

import java.util.Map;

import rx.Subscription;

public class SocialActionModelImpl extends BaseModel<SocialService> implements ISocialActionModel {
    /**
     * The service interface type is given to the base model, which provides the mService every
     * method below calls.
     */
    public SocialActionModelImpl() {
        super(SocialService.class);
    }


    @Override
    public Subscription agreePost(Map<String, Object> params, RequestCallback<ResponseBase> back) {
        return getObservable(mService.agreePost(params), back);
    }

    @Override
    public Subscription disagreePost(Map<String, Object> params, RequestCallback<ResponseBase> back) {
        return getObservable(mService.disagreePost(params), back);
    }

    @Override
    public Subscription informPost(Map<String, Object> params, RequestCallback<ResponseBase> back) {
        return getObservable(mService.informPost(params), back);
    }

    @Override
    public Subscription addPostComment(Map<String, Object> params, RequestCallback<ResponseBase> back) {
        return getObservable(mService.addPostComment(params), back);
    }

    @Override
    public Subscription removePostComment(Map<String, Object> params, RequestCallback<ResponseBase> back) {
        return getObservable(mService.removePostComment(params), back);
    }

    /**
     * Removing a post takes the same path, and params alone decide which post is affected.
     */
    @Override
    public Subscription removePost(Map<String, Object> params, RequestCallback<ResponseBase> back) {
        return getObservable(mService.removePost(params), back);
    }


}
