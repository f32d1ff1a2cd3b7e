/*
 * Drives the order-confirmation screen through three models. setp1 sends the goods string to the
 * order model with the presenter itself as callback. Its requestSuccess then loads the summary and
 * the first store's address, and uses the summed price to fetch red packets for a second view.
 * setp2 submits the order with its own callback, which shows and hides progress, clears the cart
 * on success when a cart id was sent, and reports stock-outs or messages on failure.
 */
package com.fenrovo.app.modules.orderstep.presenter;

import android.text.TextUtils;

import com.fenrovo.app.bean.AddressBean;
import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.bean.OrderSetpInfo;
import com.fenrovo.app.bean.OrderSetpInfoRes;
import com.fenrovo.app.bean.RedInfo;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.RequestCallback1;
import com.fenrovo.app.common.base.RequestCallback2;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.event.CarChangeEvent;
import com.fenrovo.app.common.utils.VerifyUtil;
import com.fenrovo.app.modules.good.presenter.CarImpl;
import com.fenrovo.app.modules.orderstep.model.IOrderSetpModel;
import com.fenrovo.app.modules.orderstep.model.IStrategyModel;
import com.fenrovo.app.modules.orderstep.model.OrderSetpModelImpl;
import com.fenrovo.app.modules.orderstep.model.StartegyModelImpl;
import com.fenrovo.app.modules.orderstep.view.IOrderSetpView;
import com.fenrovo.app.modules.redpackets.model.IRedPackModel;
import com.fenrovo.app.modules.redpackets.model.RedPackModelImpl;
import com.fenrovo.app.modules.redpackets.presenter.IRedPackListPresenter;
import com.fenrovo.app.modules.redpackets.view.IRedPackListView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderSetpPresenterImpl extends BasePresenterImpl<IOrderSetpView, ResponseBase<OrderSetpInfo>> implements IOrderSetpPresenter {

    IOrderSetpModel model;
    IStrategyModel strategyModel;
    /**
     * Second view, receiving the red-packet results that the order view does not get.
     */
    IRedPackListView iRedPackListView;
    IRedPackModel redPackModel;

    public OrderSetpPresenterImpl(IOrderSetpView view, IRedPackListView iRedPackListView) {
        super(view);
        model = new OrderSetpModelImpl();
        strategyModel=new StartegyModelImpl();
        this.iRedPackListView = iRedPackListView;
        redPackModel = new RedPackModelImpl();
    }

    @Override
    public void setp1(String orderInfo) {
        Map<String, Object> parasm = new HashMap<>();
        parasm.put("indent_commodity", orderInfo);
        // setp1 and setp2 both store into the inherited mSubscription field, so the later call's
        // subscription replaces the earlier one.
        mSubscription = model.step1(this, parasm);
    }

    @Override
    public void setp2(final Map<String, Object> parasm) {
        mSubscription = model.step2(new RequestCallback1<OrderSetpInfoRes>() {
            @Override
            public void requestSuccess(OrderSetpInfoRes res) {
                if (res.getCode() == ResponseBase.SUCCESS) {
                    // When shopcart_id was sent, the shared cart is cleared and a sticky
                    // CarChangeEvent carrying the id as a string is posted, so subscribers that
                    // register later still receive it.
                    if(parasm.get("shopcart_id") != null){
                        CarImpl.clear();
                        EventBus.getDefault().postSticky(new CarChangeEvent(parasm.get("shopcart_id").toString()));
                    }
                    mView.orderCreatSucess(res.getData());
                } else {
                    // Stock-out items are shown only when the response lists some; the server
                    // message is toasted in either case.
                    if(VerifyUtil.isNotNullArray(res.getDatas())){
                        mView.goodStockOut(res.getDatas());
                    }
                    mView.toast(res.getMessage());
                }
                // Progress is hidden on both branches, matching the showProgress in beforeRequest.
                mView.hideProgress();
            }

            @Override
            public void requestError(String msg) {
                mView.hideProgress();
                // Shows a fixed server-error message instead of the error text passed in msg.
                mView.toast("服务器异常!");
            }

            @Override
            public void beforeRequest() {
                // Keeps the base callback's behavior before showing progress.
                super.beforeRequest();
                mView.showProgress();
            }
        }, parasm);
    }

    @Override
    public void showStartegyGoods(String strore_id, final OrderSetpInfo.StartegyItem activity) {
        Map<String, Object> params = new HashMap<>();
        params.put("merchant_id", strore_id);
        params.put("strategy_group_id", activity.getStrategy_group_id());
        // Requests page 1 with a page size of 100, so at most 100 goods of the group come back in
        // one call.
        params.put("page_number", 1);
        params.put("page_size", "100");

        strategyModel.findStrategyList(params, new RequestCallback2<ResponseBaseList<CarItem>>(mView){
            @Override
            public void requestSuccess(ResponseBaseList<CarItem> data) {
                // Base handling runs first; goods are shown only for a successful response,
                // together with the strategy item they belong to.
                super.requestSuccess(data);
                if(data.isSuccess()){
                    mView.showStartegyGoods(data.getDatas(), activity);
                }
            }
        });
    }

    //订单获取成功后 加载有关 信息
    @Override
    public void requestSuccess(ResponseBase<OrderSetpInfo> data) {
        // Acts only on a successful response; the failed case built by the model (code 0, no data)
        // is ignored.
        if (data.isSuccess()) {
            // Red packets are requested in NO_USE mode with the summed price as text, for example
            // 15.0f becomes "15.0". An empty or failed result makes the red-pack view show its
            // no-data state.
            redPackModel.redpatckList(IRedPackListPresenter.NO_USE, String.valueOf(data.getData().getCountPrice()), new RequestCallback1<ResponseBaseList<RedInfo>>() {
                @Override
                public void requestSuccess(ResponseBaseList<RedInfo> RedInfo) {
                    if (RedInfo.isSuccess() && VerifyUtil.isNotNullArray(RedInfo.getDatas())) {
                        iRedPackListView.renderList(RedInfo.getDatas());
                    } else {
                        iRedPackListView.notRedListData();
                    }
                }
            });

            mView.loadInfo(data.getData());

            // Reads the address from the first store good, so the list must hold at least one
            // entry with a non-null customer address.
            AddressBean adress = data.getData().getList().get(0).getCustomer_address();

            // The address is shown only when it has a recipient name.
            if (!TextUtils.isEmpty(adress.getAddress_uname()) ) {

                mView.loadAddress(data.getData().getList().get(0).getCustomer_address());
            }

        }
    }
}
