/*
 * Network operations for red packets. Each one reports through a callback and returns the Rx
 * Subscription, so the caller can unsubscribe.
 */
package com.fenrovo.app.modules.redpackets.model;

import com.fenrovo.app.bean.RedInfo;
import com.fenrovo.app.bean.ShareRedPackBean;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;

import rx.Subscription;

public interface IRedPackModel {

    /**
     * 发放注册红包到用户
     */
    Subscription addRegiterRedpacketRela(String phone,String code,String password, RequestCallback<ResponseBase<RedInfo>> callback);

    /**
     * 获取红包的列表
     */
    Subscription redpatckList(String status, String money, RequestCallback<ResponseBaseList<RedInfo>> callback);

    /**
     * Fetches the data for sharing a red packet.
     */
    Subscription getShareRedPackBean(RequestCallback<ResponseBase<ShareRedPackBean>> callback);

    /**
     * Requests a red packet for the user currently stored in User.
     */
    Subscription getRedPack(RequestCallback<ResponseBase<RedInfo>> callback);
}
