package com.fenrovo.app.modules.order.view;

import com.fenrovo.app.common.base.OrderDetails;

/**
 * Adds delivery of the loaded order details to the order action callbacks.
 */
public interface IOrderDetailsView extends IOrderActionView {
    void load(OrderDetails orderDetails);
}
