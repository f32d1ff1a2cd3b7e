/*
 * Presenter contract for loading an after-sales log by order id and sale id.
 */
package com.fenrovo.app.modules.order.presenter;

import com.fenrovo.app.common.base.BasePresenter;

public interface ISalesServiceLogPresenter extends BasePresenter {
    void load(String indent_id, String sale_id);
}
