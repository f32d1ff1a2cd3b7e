/*
 * Requests a product's details as soon as it is constructed and passes a non-null result to the
 * details view.
 */
package com.fenrovo.app.modules.good.presenter;

import com.fenrovo.app.bean.GoodDetails;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.modules.good.model.GoodDetalisModelImpl;
import com.fenrovo.app.modules.good.model.IGoodDetalisModel;
import com.fenrovo.app.modules.good.view.IGoodDetailsView;

public class GoodDetalipresenterImpl extends BasePresenterImpl<IGoodDetailsView, GoodDetails> implements IGoodDetailsPresenter {

    private IGoodDetailsView view;
    public GoodDetalipresenterImpl(IGoodDetailsView view,String goodID) {
        super(view);
        IGoodDetalisModel<GoodDetails> model = new GoodDetalisModelImpl();
        model.getData(this, goodID);
        this.view = view;
    }

    @Override
    public void requestSuccess(GoodDetails data) {
        // A null result leaves the view untouched, including its progress indicator.
        if (data != null) {
            view.initData(data);
            view.hideProgress();
        }
    }
}
