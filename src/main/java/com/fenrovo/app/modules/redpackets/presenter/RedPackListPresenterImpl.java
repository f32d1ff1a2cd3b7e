/*
 * Passes list requests to a RedPackModelImpl, with itself as the callback, and turns each response
 * into one of two view calls. renderList receives the data only when isSuccess holds and
 * VerifyUtil.isNotNullArray accepts the array. Every other response goes to notRedListData.
 */
package com.fenrovo.app.modules.redpackets.presenter;

import com.fenrovo.app.bean.RedInfo;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.utils.VerifyUtil;
import com.fenrovo.app.modules.redpackets.model.IRedPackModel;
import com.fenrovo.app.modules.redpackets.model.RedPackModelImpl;
import com.fenrovo.app.modules.redpackets.view.IRedPackListView;

public class RedPackListPresenterImpl extends BasePresenterImpl<IRedPackListView, ResponseBaseList<RedInfo>> implements IRedPackListPresenter {
    IRedPackModel model;

    public RedPackListPresenterImpl(IRedPackListView view) {
        super(view);
        // Each presenter gets its own model instance, which is created together with the view
        // binding.
        model = new RedPackModelImpl();
    }

    @Override
    public void list(String type,String money) {
      model.redpatckList(type,money,this);
    }

    @Override
    public void requestSuccess(ResponseBaseList<RedInfo> data) {
        // A failed response and a successful one without usable data lead to the same empty-state
        // call on the view.
        if (data.isSuccess() && VerifyUtil.isNotNullArray(data.getDatas())) {
            mView.renderList(data.getDatas());
        } else {
            mView.notRedListData();
        }

    }
}
