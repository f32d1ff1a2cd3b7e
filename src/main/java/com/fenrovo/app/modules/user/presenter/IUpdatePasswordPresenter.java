/*
 * Contract for changing a password, given a phone number, a code and the new password.
 */
package com.fenrovo.app.modules.user.presenter;

import com.fenrovo.app.common.base.BasePresenter;

public interface IUpdatePasswordPresenter extends BasePresenter {
    void update(String phone,String code,String password);
}
