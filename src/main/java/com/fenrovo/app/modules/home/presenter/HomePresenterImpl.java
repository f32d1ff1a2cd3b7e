/*
 * Connects the home view to HomeModelImpl: getData fetches the index for a community and pushes it
 * into the view, and the refresh spinner stops on success or failure. The presenter's own
 * requestSuccess also forwards index data, but getData passes a separate callback instead.
 */
package com.fenrovo.app.modules.home.presenter;

import com.fenrovo.app.bean.Index;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.RequestCallback2;
import com.fenrovo.app.modules.home.model.HomeModelImpl;
import com.fenrovo.app.modules.home.model.IHomeModel;
import com.fenrovo.app.modules.home.view.IHomeView;

public class HomePresenterImpl extends BasePresenterImpl<IHomeView, Index> implements IHomePresenter {

    private IHomeModel mHomeModel;

    public HomePresenterImpl(IHomeView view) {
        super(view);
        mHomeModel = new HomeModelImpl();
    }



    @Override
    public void getData(String community_id) {
        mHomeModel.index(new RequestCallback2<Index>(mView) {
            @Override
            public void requestSuccess(Index data) {
                mView.hideProgress();
                mView.initIndex(data);
                // Stops the swipe spinner after the adapter has been replaced.
                mView.Refresh();
            }

            @Override
            public void requestError(String msg) {
                // Base handling runs first, then the view gets the message through notData and
                // the refresh spinner stops.
                super.requestError(msg);
                mView.notData(msg);
                mView.Refresh();
            }
        },community_id);

    }

    @Override
    public void refreshData() {

    }



    /**
     * getData does not route through this method, because it passes its own callback.
     */
    @Override
    public void requestSuccess(Index data) {
        mView.initIndex(data);
    }

}
