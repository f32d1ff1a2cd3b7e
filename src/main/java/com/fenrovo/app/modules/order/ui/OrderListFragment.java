/*
 * Shows a paged list of orders for one status tab, filled by the presenter through initOrderList
 * and isLoad and extended when the user scrolls to the bottom. Every change to the list is made in
 * place on mDatas and followed by a notify call on an adapter. Event subscribers patch matching
 * orders when other screens post payment, status, refund, comment or after-sales changes. Row
 * buttons are routed by their label text to navigation, dialogs or presenter calls. The presenter
 * reports results back through cancelSucess, makeSureSucess and tuiKuanSuccess, which change the
 * order and redraw.
 */
package com.fenrovo.app.modules.order.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cundong.loading.LoadingFooter;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.utils.RecyclerViewStateUtils;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.bean.Order;
import com.fenrovo.app.bean.OrderSetpInfo2;
import com.fenrovo.app.common.base.BaseFragment;
import com.fenrovo.app.common.base.BaseRecyclerViewAdapter;
import com.fenrovo.app.common.conf.Const;
import com.fenrovo.app.common.conf.LOAD_TYPE;
import com.fenrovo.app.common.event.CommentSuccessEvent;
import com.fenrovo.app.common.event.OrderActionEvent;
import com.fenrovo.app.common.event.PaySuccessEvent;
import com.fenrovo.app.common.event.ServiceGoodEvent;
import com.fenrovo.app.common.event.TuiKuanEvent;
import com.fenrovo.app.common.utils.IntentUtils;
import com.fenrovo.app.modules.order.presenter.OrderListPresenterImpl;
import com.fenrovo.app.modules.order.presenter.OrderStatus;
import com.fenrovo.app.modules.order.ui.adapter.OrderAdapter;
import com.fenrovo.app.modules.order.view.IOrderActionView;
import com.fenrovo.app.modules.order.view.IOrderListView;
import com.fenrovo.app.view.button.RippleView;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderListFragment extends BaseFragment<OrderListPresenterImpl> implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerViewAdapter.onViewClickLister<Order>, IOrderListView, IOrderActionView {

    /**
     * Argument key for the tab's status string; it is read back in onCreate and in
     * setUserVisibleHint.
     */
    private static final String STATUS = "STATUS";
    public static final String KEY_ORDER_JSON = "order_json";

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerViewOrder;
    private OrderAdapter orderAdapter;
    private View noDataView;
    private TextView erroViewText;
    /**
     * True while more pages may exist; set by isLoad and read by the scroll listener. It starts
     * true so the first bottom scroll asks for a page.
     */
    private boolean isload = true;
    /**
     * Created in the constructor and passed to OrderAdapter, so the adapter, the event handlers
     * and getData all work on the same list object.
     */
    private List<Order> mDatas;

    // 实现下拉刷新、上拉加载更多的适配器
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    /**
     * Tab status from the arguments. Event handlers only remove a consumed sticky event when this
     * is not "0", so the "0" tab leaves it in the sticky store.
     */
    private String status;



    /**
     * Puts the status in the arguments Bundle rather than a field, so the framework restores it
     * when it recreates the fragment.
     */
    public static OrderListFragment newInstance(String status) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString(STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The list exists before any view or event, so init and the subscribers never see null.
     */
    public OrderListFragment() {
        mDatas = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getString(STATUS);
            KLog.e("onCreate");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        noDataView = rootView.findViewById(R.id.viewErro);
        // The error view starts hidden and is only shown by showErroView.
        noDataView.setVisibility(View.GONE);
        erroViewText = (TextView) rootView.findViewById(R.id.message);
        erroViewText.setText("没有数据!");
        RippleView btn = (RippleView) rootView.findViewById(R.id.btnAction);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button on the error view reloads the first page.
                mPresenter.list(LOAD_TYPE.REFRESH);
            }
        });
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        recyclerViewOrder = (RecyclerView) rootView.findViewById(R.id.recyclerViewOrder);
        // init needs refreshLayout and recyclerViewOrder to be found first.
        init();
        return rootView;
    }

    /**
     * Wraps OrderAdapter in HeaderAndFooterRecyclerViewAdapter so RecyclerViewStateUtils can show
     * a loading footer. The three registered ids are the only views whose clicks reach OnClick.
     */
    private void init() {
        refreshLayout.setColorSchemeResources(R.color.seagreen, R.color.colorAccent, R.color.chocolate, R.color.mediumvioletred);
        refreshLayout.setProgressViewOffset(true, 0, 100);//刷新的位置
        refreshLayout.setOnRefreshListener(this);

        orderAdapter = new OrderAdapter(getActivity(), mDatas);
        orderAdapter.setOnInViewClickListener(R.id.btnAction1, this);
        orderAdapter.setOnInViewClickListener(R.id.btnAction2, this);
        orderAdapter.setOnInViewClickListener(R.id.viewMain, this);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(orderAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewOrder.setLayoutManager(manager);
        recyclerViewOrder.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        recyclerViewOrder.addOnScrollListener(new OrderListScrollListener());
        // onCreateView can run again for the same fragment instance, and EventBus throws if an
        // object registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so the fragment stays subscribed from its first
        // view until the fragment itself is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe//去支付订单则刷新状态
            public void onEvent(PaySuccessEvent eventname) {
        beginFor:
        for (Order or : mDatas) {
            if (or.getId().equals(eventname.getOrderId())) {
                if (or.getStatus() == 1) {//待付款
                    or.setStatus(2);//待发货
                    orderAdapter.notifyDataSetChanged();
                    if (!status.equals("0"))
                        EventBus.getDefault().removeStickyEvent(eventname);
                    break beginFor;
                }
            }
        }
    }

    @Subscribe//给订单确认、取消等改变状态
            public void onEvent(OrderActionEvent event) {
        beginFor:
        for (Order or : mDatas) {
            if (or.getId().equals(event.getOrderId())) {
                or.setStatus(event.getStatus());
                orderAdapter.notifyDataSetChanged();
                if (!status.equals("0"))
                    EventBus.getDefault().removeStickyEvent(event);
                break beginFor;
            }
        }
    }

    @Subscribe//退款成功,刷新待发货状态
            public void onEvent(TuiKuanEvent event) {
        beginFor:
        for (Order or : mDatas) {
            if (or.getId().equals(event.getOrderId())) {
                if (or.getStatus() == 2) {//待发货
                    or.setIndent_refund_status(event.getStatus());
                    orderAdapter.notifyDataSetChanged();
                    if (!status.equals("0"))
                        EventBus.getDefault().removeStickyEvent(event);
                    break beginFor;
                }
            }
        }
    }

    @Subscribe//服务评价成功,刷新待评价状态
            public void onEvent(CommentSuccessEvent eventname) {
        beginFor:
        for (Order or : mDatas) {
            if (or.getId().equals(eventname.getOrderid())) {
                if (or.getStatus() == 4) {//待评价状态
                    or.setIndent_comment_status(1);
                    orderAdapter.notifyDataSetChanged();
                    if (!status.equals("0"))
                        EventBus.getDefault().removeStickyEvent(eventname);
                    break beginFor;
                }
            }
        }
    }

    @Subscribe//售后状态的发送,刷新待评价状态
            public void onEvent(ServiceGoodEvent eventname) {
        for (Order or : mDatas) {
            if (or.getId().equals(eventname.getOrderId())) {
                if (or.getStatus() == 4) {//待评价状态
                    for (CarItem good : or.getGoodList()) {
                        if (good.getCommodity_sale_id().equals(eventname.getGoodId())) {
                            good.setIndent_back_status(eventname.getIndent_back_status());
                            orderAdapter.notifyDataSetChanged();
                            if (!status.equals("0"))
                                EventBus.getDefault().removeStickyEvent(eventname);
                            break;
                        }
                    }
                }
            }
        }
    }

/*
 * -------------------------------------
 * 视图载入或失败的判断处理
 * -------------------------------------
 */
    @Override
    public void showErroView(String msg) {
        noDataView.setVisibility(View.VISIBLE);
        erroViewText.setText(msg);
    }

    @Override
    public void hideErroView() {
        noDataView.setVisibility(View.GONE);
    }

    @Override
    public void initOrderList(List<Order> data, LOAD_TYPE type) {
        if (LOAD_TYPE.REFRESH == type) {
            refreshLayout.setRefreshing(false);
            mDatas.clear();
            mDatas.addAll(data);
        } else {
            mDatas.addAll(data);
            RecyclerViewStateUtils.setFooterViewState(recyclerViewOrder, LoadingFooter.State.Normal);
        }
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Status is read again here, so its value does not depend on onCreate having run
            // first.
            if (getArguments() != null) {
                status = getArguments().getString(STATUS);
            }
            KLog.e("setUserVisibleHint");
            // A presenter is only created while the list is empty, so returning to a tab that
            // already has orders keeps its presenter and data.
            if (mDatas.isEmpty()) {
                mPresenter = new OrderListPresenterImpl(this, status);
            }
        }
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public void refund(boolean isSuccess) {

    }

    @Override
    public boolean isLoad(boolean isload) {
        this.isload = isload;
        if (!isload)
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerViewOrder, Const._REQUEST_CONNT, LoadingFooter.State.TheEnd, null);
        return this.isload;
    }

    @Override
    public List<Order> getData() {
        // Returns the live list, not a copy, so the caller sees and affects what the adapter
        // shows.
        return mDatas;
    }

    @Override
    public void cancelSucess(Order order) {
        // Changes the given order in place; the row only changes if that object is the one held in
        // mDatas.
        order.setStatus(0);
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void makeSureSucess(Order order) {
        // A confirmed order goes to status 4, the state the comment and after-sales handlers check
        // for.
        order.setStatus(4);
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void tuiKuanSuccess(Order order) {
        toast("提交成功");
        // Marks the refund as in progress on this order object; the server result is not re-read
        // here.
        order.setIndent_refund_status(OrderStatus.REFUND_STATUS_ING);
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped later by initOrderList on REFRESH or by hideProgress.
        mPresenter.list(LOAD_TYPE.REFRESH);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void OnClick(final Order value, int position, View view, View parentV) {
        if (view instanceof RippleView) {
            String action = ((RippleView) view).getText().toString();
            if (getString(R.string.btn_show_order).equals(action)) {//订单详情
                IntentUtils.orderDetails(getActivity(), value);//传递订单内容
            } else if (getString(R.string.btn_pay_order).equals(action)) {//去支付订单
                toPay(value);
            } else if (getString(R.string.btn_tuikuan_order).equals(action)) {//申请退款or设置忧售后服务
                IntentUtils.toApplyAfterSales(getActivity(), value);
            } else if (getString(R.string.btn_cancel_order).equals(action)) {//取消订单
                cancel(value);
            } else if (getString(R.string.btn_sure_order).equals(action)) {//直接确认
                sureOrder(value);
            } else if (getString(R.string.btn_comment_order).equals(action)) {//服务评价
                IntentUtils.sendEstimate(getActivity(), value);
            } else if (getString(R.string.order_btn_jindu).equals(action)) {//查详情
                IntentUtils.showDelivery(getActivity(), value);
            } else if (getString(R.string.btn_tuikuan_money).equals(action)) {//直接退款
                tuikuan(value);
            } else if (getString(R.string.tuikuan_log).equals(action)) {//查退款进度
                IntentUtils.showDelivery(getActivity(), value);
            } else if (getString(R.string.dev_service).equals(action)) {//查售后详情
                IntentUtils.toApplyAfterSales(getActivity(), value);
            } else if (getString(R.string.btn_show_code).equals(action)) {//自提取货码
                // The pickup code is only shown in a dialog that a touch outside closes; nothing
                // is sent to the presenter.
                SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("取货码 : " + value.getIndent_commodity_code());
                pDialog.setCanceledOnTouchOutside(true);
                pDialog.show();

            }
        } else if (view.getId() == R.id.viewMain) {
            IntentUtils.orderDetails(getActivity(), value);
        }
    }

    /**
     * Item 0 is shown as checked, and logStr is set to it before the dialog opens, so confirming
     * without a tap sends item 0.
     */
    private void tuikuan(final Order value) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请选择退款理由");
        // Uses the same reason array as cancel.
        final String[] log = getResources().getStringArray(R.array.LogQ);
        logStr = log[0];
        builder.setSingleChoiceItems(log, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                logStr = log[which];
            }
        });
        builder.setNegativeButton("关闭窗口", null);
        builder.setPositiveButton("申请退款", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The reason travels to the presenter on the order object itself.
                value.log = logStr;
                mPresenter.tuiKuan(value);
            }
        });
        builder.create().show();
    }

    /**
     * Reason text shared by the refund and cancel dialogs. Each dialog sets it to its first item
     * when it opens.
     */
    String logStr = "不想买了";
    /**
     * On confirm, sure(value) is called; a success returns through makeSureSucess, which sets
     * status 4.
     */
    private void sureOrder(final Order value) {
        SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("确认提示")
                .setContentText("是否要确认订单?")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        mPresenter.sure(value);
                        sweetAlertDialog.dismiss();
                    }
                });
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.show();
    }

    /**
     * Same reason flow as the refund dialog, but it calls cancel; a success returns through
     * cancelSucess, which sets status 0.
     */
    private void cancel(final Order value) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请选择取消理由");
        final String[] log = getResources().getStringArray(R.array.LogQ);
        logStr = log[0];
        builder.setSingleChoiceItems(log, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                logStr = log[which];
            }
        });
        builder.setNegativeButton("关闭窗口", null);
        builder.setPositiveButton("取消订单", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                value.log = logStr;
                mPresenter.cancel(value);
            }
        });
        builder.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void toPay(Order value) {
        // Builds the payment step from the order id, the merchant price and the total, and passes
        // this class's simple name as the source. The list changes after payment only through the
        // PaySuccessEvent handler, since onActivityResult only calls super.
        OrderSetpInfo2 info2 = new OrderSetpInfo2(value.getId(), value.getIndent_merchant_rprice(), value.getCountPrice());
        IntentUtils.goToPay(getActivity(), info2, OrderListFragment.class.getSimpleName());
    }

    /**
     * Called when the list reaches its end. While the footer shows Loading, another call returns
     * at once, so a page is not requested twice. The footer stays Loading until initOrderList sets
     * Normal or isLoad(false) sets TheEnd.
     */
    class OrderListScrollListener extends EndlessRecyclerOnScrollListener {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            //底部Item的状态处理
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerViewOrder);
            if (state == LoadingFooter.State.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }
            if (isload) {
                // loading more
                mPresenter.list(LOAD_TYPE.NEXT);
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerViewOrder, Const._REQUEST_CONNT, LoadingFooter.State.Loading, null);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerViewOrder, Const._REQUEST_CONNT, LoadingFooter.State.TheEnd, null);
            }
        }
    }
}
