/*
 * Drives a paged order list filtered by status, and lets the user cancel, confirm or refund an
 * order from that list. list keeps the shared query parameters in a field map, sets the page
 * number and calls the list model with the presenter as callback. requestSuccess then feeds the
 * rows to the view, using the load type saved when the request was made. Row actions go through an
 * OrderActionModelImpl, each with its own RequestCallback2. Each request stores its handle in
 * mSubscription, replacing the previous one.
 */
package com.fenrovo.app.modules.order.presenter;

import com.fenrovo.app.api.OrderService;
import com.fenrovo.app.bean.Order;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.RequestCallback2;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.conf.Const;
import com.fenrovo.app.common.conf.LOAD_TYPE;
import com.fenrovo.app.modules.order.model.IOrderActionModel;
import com.fenrovo.app.modules.order.model.IOrderListModel;
import com.fenrovo.app.modules.order.model.OrderActionModelImpl;
import com.fenrovo.app.modules.order.model.OrderListModelImpl;
import com.fenrovo.app.modules.order.view.IOrderListView;

import java.util.HashMap;
import java.util.Map;

public class OrderListPresenterImpl extends BasePresenterImpl<IOrderListView, ResponseBaseList<Order>> implements IOrderListPresenter {
    /**
     * Query parameters reused by every list call: page_size and any status filter stay fixed,
     * while page_number is rewritten for each request.
     */
    Map<String, Object> params = new HashMap<>();
    IOrderListModel listModel;
    IOrderActionModel actionModel;
    /**
     * Load type of the latest list request, read back in requestSuccess; a newer request made
     * before the reply arrives overwrites it.
     */
    private LOAD_TYPE load_type;

    public OrderListPresenterImpl(IOrderListView mView, String status) {
        super(mView);
        listModel = new OrderListModelImpl();
        actionModel = new OrderActionModelImpl(OrderService.class);
        params.put("page_size", "20");
        // Status "0" means no filter, so indent_status is left out and orders of every status are
        // requested.
        if (!"0".equals(status))
            params.put("indent_status", status);
        // The first page is fetched during construction, so the view must already answer getCount.
        list(LOAD_TYPE.REFRESH);
    }

    @Override
    public void list(LOAD_TYPE load_type) {
        // A remainder means the last page came back short, so there is no further page; with N
        // rows per request and 2N+5 rows shown, a NEXT request stops here with the error message.
        int flag = mView.getCount() % Const._REQUEST_CONNT;
        if (flag != 0 && LOAD_TYPE.NEXT == load_type) {
            requestError("数据已加载全部");
            return;
        }
        // For NEXT the page is the number of full pages plus one, so with 2N rows shown page 3 is
        // requested; REFRESH always asks for page 1.
        if (LOAD_TYPE.NEXT == load_type)
            params.put("page_number", mView.getCount() / Const._REQUEST_CONNT + 1);
        else
            params.put("page_number", 1);
        this.load_type = load_type;
        mSubscription = listModel.list(params, this);
    }

    @Override
    public void cancel(final Order order) {
        // Action maps are local, so they never touch the shared list parameters.
        Map<String, Object> params = new HashMap<>();
        params.put("indent_id", order.getId());
        params.put("indent_flow_user", User.getUid());
        params.put("indent_status", OrderStatus.ORDER_STATUS_CANCEL);
        params.put("indent_flow_desc", order.log);
        // Unlike sure and tuiKuan, this callback skips super.requestSuccess and reports both
        // outcomes itself.
        mSubscription = actionModel.cancel(params, new RequestCallback2<ResponseBase>(mView) {
            @Override
            public void requestSuccess(ResponseBase data) {
                if (data.isSuccess()) {
                    mView.toast("取消成功");
                    mView.cancelSucess(order);
                } else {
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
        params.put("indent_status", OrderStatus.ORDER_STATUS_SUREED);
        mSubscription = actionModel.confirmationGood(params, new RequestCallback2<ResponseBase>(mView) {
            @Override
            public void requestSuccess(ResponseBase data) {
                super.requestSuccess(data);
                // On failure the server message is shown with toast rather than toastErro.
                if (data.isSuccess()) {
                    mView.makeSureSucess(order);
                } else
                    mView.toast(data.getMessage());
            }
        });
    }

    @Override
    public void tuiKuan(final Order order) {
        Map<String, Object> params = new HashMap<>();
        params.put("indent_id", order.getId());
        params.put("indent_flow_user", User.getUid());
        params.put("indent_flow_desc", order.log);
        params.put("indent_status", OrderStatus.REFUND_STATUS_ING);
        mSubscription = actionModel.tuiKuan(params, new RequestCallback2<ResponseBase>(mView) {
            @Override
            public void requestSuccess(ResponseBase data) {
                super.requestSuccess(data);
                if (data.isSuccess()) {
                    mView.tuiKuanSuccess(order);
                } else
                    mView.toast(data.getMessage());
            }
        });


    }

    @Override
    public void requestSuccess(ResponseBaseList<Order> data) {
        if (data.isSuccess()) {
            // More pages are offered only when this page is full, that is, when it holds at least
            // _REQUEST_CONNT rows.
            mView.isLoad(data.getDatas().size() >= Const._REQUEST_CONNT ? true : false);
            mView.initOrderList(data.getDatas(), load_type);
            mView.hideErroView();
        } else if (data.getCode() == 2) {
            if (mView.getCount() == 0)
                mView.showErroView("暂无订单");
            mView.isLoad(false);
        }
    }
}
