/*
 * Presenter contract with a single call that requests the activity class list.
 */
package com.fenrovo.app.modules.social.presenter.interf;

import com.fenrovo.app.common.base.BasePresenter;

public interface ISocialActiveClassPresenter extends BasePresenter {
    void list();
}
