/*
 * Loads the after-sales service log for one order and one sale record. load hands both ids to the
 * after-sales model, with the presenter itself as callback, and the reply comes back through
 * requestSuccess.
 */
package com.fenrovo.app.modules.order.presenter;

import com.fenrovo.app.bean.SaleServiceLogBean;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.modules.order.model.ISaleServiceForGoodMoel;
import com.fenrovo.app.modules.order.model.SaleServiceForGoodMoelImpl;
import com.fenrovo.app.modules.order.view.ISalesServiceLogView;

public class SalesServiceLogPresenterImpl extends BasePresenterImpl<ISalesServiceLogView, ResponseBaseList<SaleServiceLogBean>> implements ISalesServiceLogPresenter {
    ISaleServiceForGoodMoel saleServiceForGoodMoel;

    public SalesServiceLogPresenterImpl(ISalesServiceLogView mView) {
        super(mView);
        saleServiceForGoodMoel = new SaleServiceForGoodMoelImpl();
    }

    @Override
    public void load(String indent_id, String sale_id) {
        saleServiceForGoodMoel.saleServiceLog(indent_id, sale_id, this);
    }

    @Override
    public void requestSuccess(ResponseBaseList<SaleServiceLogBean> data) {
        // A successful reply fills the view with its log entries; otherwise the server message is
        // shown as a toast.
        if (data.isSuccess())
            mView.load(data.getDatas());
        else
            mView.toast(data.getMessage());
    }
}
