/*
 * Presenter contract that starts payment for an order with a numeric pay type.
 */
package com.fenrovo.app.modules.orderstep.presenter;

import com.fenrovo.app.bean.OrderSetpInfo2;
import com.fenrovo.app.common.base.BasePresenter;

public interface IPayPresenter extends BasePresenter {
    void pay(int payTag, OrderSetpInfo2 OrderSetpInfo2);
}
