/*
 * Sends actions on a single order to the server and reports the outcomes to an IOrderActionView.
 * Each action method builds a parameter map from the order's id, the current user id from
 * User.getUid() and a target status from OrderStatus. It then hands that map, with its own
 * RequestCallback2, to one OrderActionModelImpl. Because every request carries its own callback,
 * the presenter-level requestSuccess stays empty. Each callback keeps the final Order, so the view
 * is told which order changed.
 */
package com.fenrovo.app.modules.order.presenter;

import com.fenrovo.app.api.OrderService;
import com.fenrovo.app.bean.Order;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.OrderDetails;
import com.fenrovo.app.common.base.RequestCallback2;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.modules.order.model.IOrderActionModel;
import com.fenrovo.app.modules.order.model.OrderActionModelImpl;
import com.fenrovo.app.modules.order.view.IOrderActionView;

import java.util.HashMap;
import java.util.Map;

public class OrderActionPresenterImpl extends BasePresenterImpl<IOrderActionView, ResponseBase> implements IOrderActionPresenter {
    /**
     * One model built against OrderService serves all four actions for the presenter's lifetime.
     */
    private IOrderActionModel actionModel = new OrderActionModelImpl(OrderService.class);

    public OrderActionPresenterImpl(IOrderActionView mView) {
        super(mView);
    }

    /**
     * Left empty because no request here passes the presenter itself as callback; results arrive
     * in the per-call callbacks instead.
     */
    @Override
    public void requestSuccess(ResponseBase data) {

    }

    @Override
    public void cancel(final Order order) {
        Map<String, Object> params = new HashMap<>();
        params.put("indent_id", order.getId());
        params.put("indent_flow_user", User.getUid());
        // order.log supplies the reason text recorded with the status change.
        params.put("indent_flow_desc", order.log);
        params.put("indent_status", OrderStatus.ORDER_STATUS_CANCEL);
        // This callback does not call super.requestSuccess, so it handles both outcomes itself: on
        // success a toast plus cancelSucess, otherwise the server message through toastErro.
        actionModel.cancel(params,new RequestCallback2<ResponseBase>(mView){
            @Override
            public void requestSuccess(ResponseBase data) {
                if (data.isSuccess()){
                    mView.toast("取消成功");
                        mView.cancelSucess(order);
                }else {
                    mView.toastErro(data.getMessage());
                }
            }
        });

    }

    @Override
    public void sure(final Order order) {
        Map<String, Object> params = new HashMap<>();
        params.put("indent_id", order.getId());
        params.put("indent_flow_user", User.getUid());
        // No flow description is sent on confirmation, unlike cancel and refund.
        params.put("indent_status", OrderStatus.ORDER_STATUS_SUREED);
        actionModel.confirmationGood(params, new RequestCallback2<ResponseBase>(mView){
            @Override
            public void requestSuccess(ResponseBase data) {
                super.requestSuccess(data);
                // makeSureSucess runs after super only when isSuccess reports success.
                if (data.isSuccess())
                    mView.makeSureSucess(order);
            }
        });

    }

    @Override
    public void tuiKuan(final Order order) {
        Map<String, Object> params = new HashMap<>();
        params.put("indent_id", order.getId());
        params.put("indent_flow_user", User.getUid());
        params.put("indent_flow_desc", order.log);
        // REFUND_STATUS_ING marks the order as having a refund requested; the reason again comes
        // from order.log.
        params.put("indent_status", OrderStatus.REFUND_STATUS_ING);
        actionModel.tuiKuan(params, new RequestCallback2<ResponseBase>(mView){
            @Override
            public void requestSuccess(ResponseBase data) {
                // Base handling runs first; a failed reply gets no extra handling here because
                // there is no else branch.
                super.requestSuccess(data);
                if (data.isSuccess())
                    mView.tuiKuanSuccess(order);
            }
        });


    }

    @Override
    public void getInfo(String ids) {
        // The details reply goes only to the base RequestCallback2 handling; nothing here passes
        // it on to the view.
        actionModel.orderinfo(ids, new RequestCallback2<ResponseBaseList<OrderDetails>>(mView){
            @Override
            public void requestSuccess(ResponseBaseList<OrderDetails> data) {
                super.requestSuccess(data);
            }
        });

    }
}
