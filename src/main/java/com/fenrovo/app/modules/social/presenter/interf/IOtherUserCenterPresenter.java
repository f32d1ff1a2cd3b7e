/*
 * Presenter contract for loading another user's information by user id and area id.
 */
package com.fenrovo.app.modules.social.presenter.interf;

import com.fenrovo.app.common.base.BasePresenter;

public interface IOtherUserCenterPresenter extends BasePresenter {
    void findUserInfo(String uid,String areaId);
}
