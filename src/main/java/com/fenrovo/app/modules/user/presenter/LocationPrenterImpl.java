/*
 * Fetches the location list when the presenter is built and gives a non-empty result to the view.
 * It also sends a selection by id through a callback that shows progress before the request and
 * hides it on completion or on error. The list load hides progress when it succeeds, but nothing
 * in this class shows progress for that load.
 */
package com.fenrovo.app.modules.user.presenter;

import com.fenrovo.app.bean.Location;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.RequestCallback1;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.modules.user.model.LocationModelImpl;
import com.fenrovo.app.modules.user.view.LocationView;

public class LocationPrenterImpl extends BasePresenterImpl<LocationView, ResponseBaseList<Location>> implements ILocationPrenter{

    private LocationModelImpl model=new LocationModelImpl();

    public LocationPrenterImpl(LocationView view) {
        super(view);
        model.getData(this);
    }

    @Override
    public void requestSuccess(ResponseBaseList<Location> data) {
        // An empty list skips initList.
        mView.hideProgress();
        // Assumes getDatas returns a list rather than null, since isEmpty is called on it
        // directly.
        if (!data.getDatas().isEmpty()){
            mView.initList(data.getDatas());
        }
    }

    @Override
    public void select(String id) {
        // The reply to a selection is not read; this callback only manages the progress indicator.
        model.select(new RequestCallback1<ResponseBase>() {
            @Override
            public void requestSuccess(ResponseBase data) {

            }

            @Override
            public void requestComplete() {
                super.requestComplete();
                mView.hideProgress();
            }

            @Override
            public void requestError(String msg) {
                // This override does not call super, unlike the other overrides here, so only
                // hideProgress runs on an error.
                mView.hideProgress();
            }

            @Override
            public void beforeRequest() {
                super.beforeRequest();
                mView.showProgress();
            }
        },id);
    }
}
