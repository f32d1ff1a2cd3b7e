package com.fenrovo.app.modules.order.view;

import com.fenrovo.app.common.base.BaseView;

/**
 * Called once an after-sale request for a good has been committed.
 */
public interface ISalesServicefoGoodView extends BaseView {
    void commitSuccess();
}
