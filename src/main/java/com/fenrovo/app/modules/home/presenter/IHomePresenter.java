/*
 * Presenter contract: fetch home data for a community, or refresh it.
 */
package com.fenrovo.app.modules.home.presenter;

import com.fenrovo.app.common.base.BasePresenter;

public interface IHomePresenter extends BasePresenter {
    void getData(String community_id);
    void refreshData();
}
