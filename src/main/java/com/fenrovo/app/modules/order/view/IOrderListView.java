package com.fenrovo.app.modules.order.view;

import com.fenrovo.app.bean.Order;
import com.fenrovo.app.common.conf.LOAD_TYPE;

import java.util.List;

/**
 * The order list also gets the action callbacks. initOrderList receives orders together with their
 * LOAD_TYPE.
 */
public interface IOrderListView extends IOrderActionView {
    void refund(boolean flag);

    void initOrderList(List<Order> orders, LOAD_TYPE loadType);

    List<Order> getData();

    boolean isLoad(boolean invalidataView);

    int getCount();
}
