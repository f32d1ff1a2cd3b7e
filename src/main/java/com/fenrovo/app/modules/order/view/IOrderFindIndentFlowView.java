package com.fenrovo.app.modules.order.view;

import com.fenrovo.app.bean.OrderLog;
import com.fenrovo.app.common.base.BaseView;

import java.util.List;

/**
 * Receives the list of order log entries to display.
 */
public interface IOrderFindIndentFlowView extends BaseView {
    void load(List<OrderLog> orderLogs);
}
