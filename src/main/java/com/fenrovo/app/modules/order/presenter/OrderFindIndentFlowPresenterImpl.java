/*
 * Loads the flow history of one order and shows it. load passes the id, with the presenter itself
 * as callback, to the model. The reply comes back to requestSuccess, which hands the list of
 * OrderLog entries to the view.
 */
package com.fenrovo.app.modules.order.presenter;

import com.fenrovo.app.bean.OrderLog;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.modules.order.model.IOrderFindIndentFlowModel;
import com.fenrovo.app.modules.order.model.OrderFindIndentFlowModelImpl;
import com.fenrovo.app.modules.order.view.IOrderFindIndentFlowView;

public class OrderFindIndentFlowPresenterImpl extends BasePresenterImpl<IOrderFindIndentFlowView, ResponseBaseList<OrderLog>> implements IOrderFindIndentFlowPresenter {
    private IOrderFindIndentFlowModel model;

    public OrderFindIndentFlowPresenterImpl(IOrderFindIndentFlowView mView) {
        super(mView);
        model = new OrderFindIndentFlowModelImpl();
    }

    @Override
    public void requestSuccess(ResponseBaseList<OrderLog> data) {
        // A reply that is not a success is dropped, so the view gets nothing new to show.
        if (data.isSuccess()){
            mView.load(data.getDatas());
        }
    }

    @Override
    public void load(String id) {
        model.findIndentFlow(id, this);
    }
}
