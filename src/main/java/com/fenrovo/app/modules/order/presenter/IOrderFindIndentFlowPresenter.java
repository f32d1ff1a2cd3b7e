/*
 * Presenter contract for loading the status-change history of one order by its id.
 */
package com.fenrovo.app.modules.order.presenter;

import com.fenrovo.app.common.base.BasePresenter;

public interface IOrderFindIndentFlowPresenter extends BasePresenter {
    void load(String id);
}
