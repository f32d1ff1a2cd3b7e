/*
 * Sends a rating and comment for one purchased item of an order. sendEstimate passes its own
 * RequestCallback1 and the six fields to the SendEstimateImpl model, and keeps the returned handle
 * in mSubscription. The presenter's requestSuccess is unused because that callback handles the
 * reply.
 */
package com.fenrovo.app.modules.order.presenter;

import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.RequestCallback1;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.modules.order.model.ISendEstimate;
import com.fenrovo.app.modules.order.model.SendEstimateImpl;
import com.fenrovo.app.modules.order.view.SendEstimateView;
import com.socks.library.KLog;

public class SendEstimatePresenterImpl extends BasePresenterImpl<SendEstimateView, ResponseBase> implements
        ISendEstimatePresenter {
    ISendEstimate senModel = new SendEstimateImpl();
    public SendEstimatePresenterImpl(SendEstimateView mView) {
        super(mView);
    }

    @Override
    public void requestSuccess(ResponseBase data) {


    }

    @Override
    public void sendEstimate(String commodity_id, String indent_id, String comment_score,
                             String comment_desc, String comment_status, String commodity_sale_id) {

        // The callback comes first, then the fields in the same order as this method's parameters;
        // swapping two would mix up which value is which.
        mSubscription=senModel.sendEstimate(new RequestCallback1<ResponseBase>(){
            @Override
            public void requestSuccess(ResponseBase data) {
                // The progress view is hidden before sendSuccess is called, and the returned data
                // is then logged at error level.
                mView.hideProgress();
                mView.sendSuccess();
                KLog.e("上传结果:"+data.getData());
            }
        },commodity_id,indent_id,comment_score,comment_desc,comment_status,commodity_sale_id);
    }
}
