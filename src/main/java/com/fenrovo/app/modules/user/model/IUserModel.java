/*
 * Model contract for the current user's profile: fetching profile and home data, editing fields,
 * uploading an avatar and changing the password, each reporting through a callback and returning a
 * cancellable Subscription.
 */
package com.fenrovo.app.modules.user.model;

import com.fenrovo.app.bean.FileBean;
import com.fenrovo.app.bean.UserHomeInfo;
import com.fenrovo.app.bean.UserInfoBean;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;

import java.io.File;
import java.util.Map;

import rx.Subscription;

public interface IUserModel {

    /**
     * Marked deprecated; userCenterHome is the other way to fetch the user's data, through a
     * different response type.
     */
    @Deprecated
    Subscription userCenterInfo(RequestCallback<ResponseBase<UserInfoBean>> back);

    Subscription userCenterHome(RequestCallback<ResponseBase<UserHomeInfo>> back);

    Subscription updata(RequestCallback<ResponseBase<UserInfoBean>> back, Map<String, Object> map);

    Subscription updateAvatar(File file, RequestCallback<ResponseBase<FileBean>> back);

    Subscription updatePassWord(String phone, String code, String Password, RequestCallback<ResponseBase> back);
}
