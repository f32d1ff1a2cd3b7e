package com.fenrovo.app.modules.order.view;

import com.fenrovo.app.bean.Order;
import com.fenrovo.app.common.base.BaseView;

/**
 * Callbacks after an order action succeeds. Each receives the Order that was acted on.
 */
public interface IOrderActionView extends BaseView {
    void cancelSucess(Order order);

    void makeSureSucess(Order order);

    void tuiKuanSuccess(Order order);

}
