/*
 * Presenter contract for the order list: load a page by load type, and cancel, confirm receipt of
 * or request a refund for an order.
 */
package com.fenrovo.app.modules.order.presenter;

import com.fenrovo.app.bean.Order;
import com.fenrovo.app.common.base.BasePresenter;
import com.fenrovo.app.common.conf.LOAD_TYPE;

public interface IOrderListPresenter extends BasePresenter {
    void list(LOAD_TYPE load_type);

    void cancel(Order order);

    void sure(Order order);

    void tuiKuan(Order order);
}
