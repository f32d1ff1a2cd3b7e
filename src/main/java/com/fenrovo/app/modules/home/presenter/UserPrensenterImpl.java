/*
 * Presenter for the user center: getUserInfo requests the home info, which also carries pending
 * order counts, and getOrderCount fetches the counts alone. The requestend flag lets beforeRequest
 * run the base handling only until the first successful user info response. Both requests store
 * their subscription in mSubscription, so each call replaces the previously stored one.
 */
package com.fenrovo.app.modules.home.presenter;

import com.fenrovo.app.bean.CountOrderWaitBean;
import com.fenrovo.app.bean.UserHomeInfo;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.RequestCallback2;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.modules.home.view.IUserCenter;
import com.fenrovo.app.modules.order.model.OrderModelIpml;
import com.fenrovo.app.modules.user.model.IUserModel;
import com.fenrovo.app.modules.user.model.UserModelImpl;

public class UserPrensenterImpl extends BasePresenterImpl<IUserCenter, ResponseBase<UserHomeInfo>> {
    /**
     * Stays true until a successful user info response. After that, beforeRequest skips
     * super.beforeRequest for later loads.
     */
    private boolean requestend = true;
    IUserModel model = new UserModelImpl();
    OrderModelIpml orderModelIpml = new OrderModelIpml();

    public UserPrensenterImpl(IUserCenter view) {
        super(view);
    }

    public void getUserInfo() {
        mSubscription = model.userCenterHome(this);
    }

    @Override
    public void beforeRequest() {
        if (requestend) {
            super.beforeRequest();
        }
    }

    public void getOrderCount() {
        // A separate callback sends the count results to orderCount without going through this
        // presenter's own requestSuccess; the base success handling runs first.
        mSubscription = orderModelIpml.count(new RequestCallback2<ResponseBase<CountOrderWaitBean>>(mView) {
            @Override
            public void requestSuccess(ResponseBase<CountOrderWaitBean> data) {
                super.requestSuccess(data);
                if (data.isSuccess()) {
                    mView.orderCount(data.getData());
                }
            }
        });

    }

    @Override
    public void requestSuccess(ResponseBase<UserHomeInfo> data) {
        if (data.isSuccess()) {
            mView.initUserInfo(data.getData());
            mView.orderCount(data.getData().getCustomer_indentCountMap());
            requestend = false;
        }
        // The error view and the progress are hidden even when isSuccess is false.
        mView.hideErroView();
        mView.hideProgress();
    }

    @Override
    public void requestError(String msg) {
        mView.showErroView(msg);
        mView.hideProgress();
    }
}
