/*
 * Contract for starting a WeChat login from the code carried by a WxLoginEvent.
 */
package com.fenrovo.app.modules.user.presenter;

import com.fenrovo.app.common.base.BasePresenter;
import com.fenrovo.app.common.base.WxLoginEvent;

public interface IWeiXinCheckPresenter extends BasePresenter {
    void weixinLogin(WxLoginEvent event);
}
