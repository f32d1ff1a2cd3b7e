/*
 * Declares the activity requests: listing activities, listing activity classes, fetching details
 * and joining. Each answers through a callback and returns a Subscription.
 */
package com.fenrovo.app.modules.social.model;

import com.fenrovo.app.bean.SocialActivieBean;
import com.fenrovo.app.bean.SocialActivieClassBean;
import com.fenrovo.app.bean.SocialActivieDetails;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.util.Map;

import rx.Subscription;

public interface ISocialActiveModel {
    /**
     * Activity lists and activity details both come back as ResponseBaseList, so even a single
     * detail record arrives inside a list.
     */
    Subscription list(Map<String, Object> params, RequestCallback<ResponseBaseList<SocialActivieBean>> response);
    Subscription classList(Map<String, Object> params, RequestCallback<ResponseBaseList<SocialActivieClassBean>> response);

    //获取活动详情
    Subscription socialActiveInfo(Map<String, Object> params, RequestCallback<ResponseBaseList<SocialActivieDetails>> response);

    //参加活动
    Subscription join(Map<String, Object> params, RequestCallback<ResponseBase> response);



}
