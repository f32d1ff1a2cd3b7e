/*
 * Screen callbacks that fill the form from a user info bean, then confirm a saved update.
 */
package com.fenrovo.app.modules.user.view;

import com.fenrovo.app.bean.UserInfoBean;
import com.fenrovo.app.common.base.BaseView;

public interface IInfoView extends BaseView{
    public void init(UserInfoBean userInfoBean);
    public void updateSuccess();
}
