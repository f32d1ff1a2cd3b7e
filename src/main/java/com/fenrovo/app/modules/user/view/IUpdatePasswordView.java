/*
 * Outcome callbacks for a password change: success, or failure with a message.
 */
package com.fenrovo.app.modules.user.view;

import com.fenrovo.app.common.base.BaseView;

public interface IUpdatePasswordView extends BaseView{
    public void updateSucess();
    public void updateErro(String msg);
}
