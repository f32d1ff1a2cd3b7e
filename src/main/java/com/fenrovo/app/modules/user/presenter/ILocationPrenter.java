/*
 * Presenter contract for selecting a location by its id, on top of BasePresenter.
 */
package com.fenrovo.app.modules.user.presenter;

import com.fenrovo.app.common.base.BasePresenter;

public interface ILocationPrenter extends BasePresenter {
    void select(String id);
}
