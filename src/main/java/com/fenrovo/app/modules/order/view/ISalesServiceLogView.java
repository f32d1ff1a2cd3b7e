package com.fenrovo.app.modules.order.view;

import com.fenrovo.app.bean.SaleServiceLogBean;
import com.fenrovo.app.common.base.BaseView;

import java.util.List;

/**
 * Receives the list of after-sale service log entries to display.
 */
public interface ISalesServiceLogView extends BaseView {
    void load(List<SaleServiceLogBean> logs);
}
