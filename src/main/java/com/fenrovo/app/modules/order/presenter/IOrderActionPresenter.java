/*
 * Presenter contract for acting on one order: cancel it, confirm receipt, request a refund, or
 * fetch details by an id string.
 */
package com.fenrovo.app.modules.order.presenter;

import com.fenrovo.app.bean.Order;
import com.fenrovo.app.common.base.BasePresenter;

public interface IOrderActionPresenter extends BasePresenter {
    void cancel(Order order);

    void sure(Order order);

    void tuiKuan(Order order);

    void getInfo(String ids);
}
