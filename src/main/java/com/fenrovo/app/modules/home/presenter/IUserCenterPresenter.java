/*
 * Presenter contract with a single call to load user info.
 */
package com.fenrovo.app.modules.home.presenter;

public interface IUserCenterPresenter {
    void loadinfo();
}
