/*
 * Login callbacks: success, or a request to bind a user to the given phone.
 */
package com.fenrovo.app.modules.user.view;

import com.fenrovo.app.common.base.BaseView;

public interface IWeiXinLoginView extends BaseView{
    public void weixinloginSucess();
    public void bindUser(String phone);
}
