/*
 * Contract for a login screen: the presenter reads the user name, password and code from it, and
 * drives loading, the timer display, errors and the move to the main screen.
 */
package com.fenrovo.app.modules.user.view;

import com.fenrovo.app.common.base.BaseView;

public interface LoginView extends BaseView {
    public void showLoading();
    public void hideLoading();
    public void showFailedError();
    public void toMainActivity();
    public String getUserName();
    public String getPassword();
    public String getAuthCode();
    public void showTime();
    public void stopTime();
    public void failure();
    public void clearUserName();
}
