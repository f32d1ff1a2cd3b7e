/*
 * Callbacks a presenter calls to send the user to a login or sign-up path.
 */
package com.fenrovo.app.modules.user.view;

import com.fenrovo.app.common.base.BaseView;

public interface CheckView extends BaseView{
    public void toLogin();
    public void toSigin();
    public void noPassWordLogin();
}
