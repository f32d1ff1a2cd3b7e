/*
 * Loads brands for a category and passes them to the condition view, using this presenter as the
 * request callback.
 */
package com.fenrovo.app.modules.good.presenter;

import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.Brand;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.modules.good.model.GoodListModelImpl;
import com.fenrovo.app.modules.good.model.IGoodListModel;
import com.fenrovo.app.modules.good.view.IConditionView;

public class ConditionPresenterImpl extends BasePresenterImpl<IConditionView, ResponseBaseList<Brand>> implements IConditionPresenter {

    IGoodListModel goodListModel;

    public ConditionPresenterImpl(IConditionView view) {
        super(view);
        goodListModel = new GoodListModelImpl();
    }

    @Override
    public void loadBrand(String calssID) {
        goodListModel.brandlist(calssID, this);
    }

    @Override
    public void requestSuccess(ResponseBaseList<Brand> data) {
        // Responses not marked successful are dropped without telling the view.
        if (data.isSuccess()) {
            mView.loadBrand(data.getDatas());
        }
    }
}
