/*
 * Presenter contract for activity details: show loads one activity by id, and join submits an
 * enrollment request map.
 */
package com.fenrovo.app.modules.social.presenter.interf;

import com.fenrovo.app.common.base.BasePresenter;
import com.fenrovo.app.common.base.Res;

public interface ISocialActiveDetailsPresenter extends BasePresenter {
    void show(String activeId);
    void join(Res res);
}
