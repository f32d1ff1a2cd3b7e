/*
 * Requests a page of a product's evaluations and hands the list to the evaluation view.
 */
package com.fenrovo.app.modules.good.presenter;

import com.fenrovo.app.bean.Estimate;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.RequestCallback1;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.modules.good.model.GoodEstimateModelImepl;
import com.fenrovo.app.modules.good.model.IGoodEstimateModel;
import com.fenrovo.app.modules.good.view.IEstimateView;

public class GoodEstimatePresenterImpl extends BasePresenterImpl<IEstimateView, ResponseBaseList<Estimate>> implements IGoodEstimatePresenter {

    private IGoodEstimateModel model;

    public GoodEstimatePresenterImpl(IEstimateView view) {
        super(view);
        model = new GoodEstimateModelImepl();
    }

    /**
     * Results reach the view through the callback built in getData, not through this method.
     */
    @Override
    public void requestSuccess(ResponseBaseList<Estimate> data) {

    }

    @Override
    public void getData(String goodID,int pageSize,int page) {
        // The anonymous callback forwards the list only when the response reports success. Its
        // other callback methods come from RequestCallback1.
        model.getData(new RequestCallback1<ResponseBaseList<Estimate>>() {
            @Override
            public void requestSuccess(ResponseBaseList<Estimate> data) {
                if (data.isSuccess()) {
                    mView.getEstimate(data.getDatas());
                }
            }
        }, goodID, pageSize, page);
    }
}
