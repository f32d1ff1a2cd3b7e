/*
 * Shows one order's details and offers the actions that fit its status. The order arrives as JSON
 * in the intent, or, when that extra is empty, is fetched by id. Then init fills the views, adds
 * one row per good, and calls intibutn. intibutn sets the text, visibility and background of the
 * two action buttons. A click is dispatched by matching the button's current text against string
 * resources, so the labels intibutn writes decide which action runs. Presenter callbacks and
 * EventBus events update the held order or the labels, and the callbacks post sticky events for
 * other screens.
 */
package com.fenrovo.app.modules.order.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenrovo.app.MainFragmentActivity;
import com.fenrovo.app.R;
import com.fenrovo.app.api.OrderService;
import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.bean.Order;
import com.fenrovo.app.bean.OrderSetpInfo2;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.base.OrderDetails;
import com.fenrovo.app.common.base.RequestCallback2;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.event.CommentSuccessEvent;
import com.fenrovo.app.common.event.OrderActionEvent;
import com.fenrovo.app.common.event.PaySuccessEvent;
import com.fenrovo.app.common.event.ServiceGoodEvent;
import com.fenrovo.app.common.event.TuiKuanEvent;
import com.fenrovo.app.common.utils.GoodCarUtils;
import com.fenrovo.app.common.utils.ImageUtils;
import com.fenrovo.app.common.utils.IntentUtils;
import com.fenrovo.app.common.utils.Utils;
import com.fenrovo.app.modules.order.model.OrderActionModelImpl;
import com.fenrovo.app.modules.order.presenter.IOrderActionPresenter;
import com.fenrovo.app.modules.order.presenter.OrderActionPresenterImpl;
import com.fenrovo.app.modules.order.presenter.OrderStatus;
import com.fenrovo.app.modules.order.view.IOrderActionView;
import com.fenrovo.app.modules.orderstep.ui.ConfirmOrderActivity;
import com.fenrovo.app.view.button.RippleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderDetailsActivity extends BaseActivity<IOrderActionPresenter> implements
        View.OnClickListener, IOrderActionView {


    private TextView textordernumber, textcommunityaddress, textstorename, textpayprice,
            textordertime, textgoodcount, textusername, orderStatus, payType,
            textmoneytilte, textpricefuwu;
    private LinearLayout layoutcontengood, layoutyouhuilist;
    private ImageView imgaddress, imgUser;
    private RelativeLayout layoutshowpeisong, layoutRedPack;
    /**
     * action1 and btnAction1 are found from the same id, as are action2 and btnAction2; the rest
     * of the class reads and writes only action1 and action2.
     */
    private RippleView btnAction1, btnAction2,action2,action1;
    private View btnMainView;
    private TextView textRedPack;

    public static final String KEY_ORDER = "order";
    public static final String KEY_ORDER_ID = "order_id";
    /**
     * Reason sent with a refund or cancel request. Each dialog resets it to its first item, which
     * it shows as selected, and a tapped item replaces it.
     */
    String logStr = "不想买了";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);

        layoutRedPack = (RelativeLayout) findViewById(R.id.layoutRedPack);
        textRedPack = (TextView) findViewById(R.id.textRedPack);
        btnAction2 = (RippleView) findViewById(R.id.btnAction2);
        btnAction1 = (RippleView) findViewById(R.id.btnAction1);
        payType = (TextView) findViewById(R.id.payType);
        btnMainView = findViewById(R.id.btnMainView);
        orderStatus = (TextView) findViewById(R.id.orderStatus);
        action2 = (RippleView) findViewById(R.id.btnAction2);
        action1 = (RippleView) findViewById(R.id.btnAction1);
        layoutyouhuilist = (LinearLayout) findViewById(R.id.layout_youhui_list);// 优惠列表
        textordertime = (TextView) findViewById(R.id.text_order_time);
        textpayprice = (TextView) findViewById(R.id.text_pay_price);
        textpricefuwu = (TextView) findViewById(R.id.text_price_fuwu);
        textmoneytilte = (TextView) findViewById(R.id.text_money_tilte);
        textgoodcount = (TextView) findViewById(R.id.text_good_count);
        layoutcontengood = (LinearLayout) findViewById(R.id.layout_conten_good);
        textstorename = (TextView) findViewById(R.id.text_store_name);
        textcommunityaddress = (TextView) findViewById(R.id.text_community_address);
        imgaddress = (ImageView) findViewById(R.id.img_address);
        textusername = (TextView) findViewById(R.id.text_user_name);
        imgUser = (ImageView) findViewById(R.id.imgUser);
        layoutshowpeisong = (RelativeLayout) findViewById(R.id.layout_show_peisong);
        textordernumber = (TextView) findViewById(R.id.text_order_number);
        setToolBarTitle("订单详情");
        layoutshowpeisong.setOnClickListener(this);

        // The presenter exists before the order is loaded, but the action buttons get no listener
        // until init runs, so they do nothing before then.
        mPresenter = new OrderActionPresenterImpl(this);

        // With no JSON extra, the order is loaded asynchronously and stays null until request's
        // callback runs init.
        String json = getIntent().getStringExtra(KEY_ORDER);
        if (TextUtils.isEmpty(json)) {
            request();
        } else {
            order = Order.getBean(json);
            init();
        }
        EventBus.getDefault().register(this);
    }


    private void request() {
        String id = getIntent().getStringExtra(KEY_ORDER_ID);
        // The order is looked up by the KEY_ORDER_ID extra. On success the first list entry is
        // cast to Order and the screen is filled. When isSuccess is false, init never runs and the
        // screen stays unfilled.
        new OrderActionModelImpl(OrderService.class).orderinfo(id, new
                RequestCallback2<ResponseBaseList<OrderDetails>>(this) {
                    @Override
                    public void requestSuccess(ResponseBaseList<OrderDetails> data) {
                        super.requestSuccess(data);
                        if (data.isSuccess()) {
                            order = (Order) data.getDatas().get(0);
                            init();
                        }
                    }
                });

    }

    /**
     * 订单支付成功 刷新
     */
    @Subscribe
    public void onEvent(PaySuccessEvent event) {
        // Only the labels change here; order keeps its old status. Because clicks are matched by
        // text, action2 now opens the refund-reason dialog.
        orderStatus.setText("待发货");
        action2.setText(getString(R.string.btn_tuikuan_money));
    }

    @Subscribe
    public void onEvent(ServiceGoodEvent event) {
        // Relabelling action2 to dev_service makes its next click open the after-sales screen.
        orderStatus.setText("维权订单");
        action2.setText(getString(R.string.dev_service));
    }

    /**
     * 评价成功 刷新
     */
    @Subscribe
    public void onEvent(CommentSuccessEvent event) {
        // With comment status set to 1, the status-4 branch of intibutn no longer switches action1
        // to the comment label, so it falls back to the show-order label.
        order.setIndent_comment_status(1);
        intibutn();
    }


    @Override
    public void finish() {
        // When this screen was opened with the confirm-order screen's simple name as the intent
        // action, closing it starts MainFragmentActivity with FLAG_ACTIVITY_CLEAR_TOP. If that
        // activity is already in the task, the screens above it are cleared, so back does not
        // return to order confirmation.
        String action = getIntent().getAction();
        if (ConfirmOrderActivity.class.getSimpleName().equals(action)) {
            Intent intent = new Intent(getActivity(), MainFragmentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Backgrounds for action2: orange for the primary action, black for the refund or cancel
     * action of a status-2 order.
     */
    static int bg_light = R.drawable.btn_order_orange;
    static int bg_noorml = R.drawable.btn_black;

    Order order;

    private void init() {
        // The red-pack row is made visible only for a non-empty amount; otherwise it keeps its
        // layout default.
        if (!isEmpty(order.getIndent_redpacket_price())) {
            layoutRedPack.setVisibility(View.VISIBLE);
            textRedPack.setText("￥ " + order.getIndent_redpacket_price());
        }
        textordernumber.setText(getString(R.string.order_number_str, order.getId()));
        // Integer.valueOf throws NumberFormatException when the pay type is not a numeric string.
        // For status 1 (unpaid), the label is replaced by 未支付 whatever the pay type says.
        String payTypeStr = GoodCarUtils.getPayType(Integer.valueOf(order.getIndent_pay_type()));
        if (order.getStatus() == 1) {
            payTypeStr = "未支付";
        }
        payType.setText(getString(R.string.pay_type, payTypeStr));
        textusername.setText(getString(R.string.order_user_name_address,
                order.getAddress_uname(), order.getAddress_phone()));
        textcommunityaddress.setText(order.getAddress_area());
        textstorename.setText(order.getStore_name());
        // Html.fromHtml lets the order_pay format string carry markup around the amount.
        textpayprice.setText(Html.fromHtml(getString(R.string.order_pay,
                order.getIndent_merchant_rprice())));
        textordertime.setText(getString(R.string.order_time_str, Utils.getTime(order.getIndent_time())));
        textgoodcount.setText(getString(R.string.monoey_order, order.getCountPrice()));

        // Each good gets an inflated row, built with attachToRoot false and then appended. Rows
        // are added, never cleared, so every extra call to init would duplicate them.
        for (CarItem good : order.getGoodList()) {
            View viewGood = LayoutInflater.from(getActivity()).inflate(R.layout
                    .item_confirm_ordergood_info, layoutcontengood, false);
            TextView goodTitle = (TextView) viewGood.findViewById(R.id.goodTitle);//商品的名称
            TextView textconfimgoodprice = (TextView) viewGood.findViewById(R.id.text_confim_good_price);//商品的价格
            TextView textconfimgoodnumber = (TextView) viewGood.findViewById(R.id.text_confim_good_number);//商品的数量
            ImageView imgconfirmsrc = (ImageView) viewGood.findViewById(R.id.img_confirm_src);//商品的图片

            goodTitle.setText(good.getTitle());
            textconfimgoodprice.setText("￥ " + good.getCommodity_aprice());
            textconfimgoodnumber.setText(getString(R.string.good_number_order,
                    good.getGood_number()));
            ImageUtils.load(getActivity(), ImageUtils.getImageUrl(good.getImageUrl()),
                    imgconfirmsrc);

            layoutcontengood.addView(viewGood);
        }

        intibutn();
        // One listener instance serves both action buttons and decides by their label, not by
        // their id.
        OnclickeLister list = new OnclickeLister();
        action1.setOnClickListener(list);
        action2.setOnClickListener(list);
    }

    /**
     * 初始化按钮操作
     */
    private void intibutn() {
        // Defaults are the show-order label on action1, an empty action2 and the orange
        // background. Visibility is only changed by the branches, never reset here. So a button
        // hidden by an earlier call stays hidden unless the new branch shows it. For example,
        // after cancelSucess moves status 1 to 0, action1 is hidden and action2 shows the
        // refund-log label.
        String text1 = getString(R.string.btn_show_order);
        String text2 = "";
        int bg2 = bg_light;
        int statu = order.getStatus();
        if (statu == 0) {// 已取消
            // Refund status 2 hides the whole button bar; any other refund status leaves just
            // action2 with the refund-log label.
            if (order.getIndent_refund_status() == 2) {//已经退款了
                btnMainView.setVisibility(View.GONE);
            } else {
                text2 = getString(R.string.tuikuan_log);
                action1.setVisibility(View.GONE);
                action2.setVisibility(View.VISIBLE);
            }
        } else if (statu == 1) {// 待付款
            text1 = getString(R.string.btn_cancel_order);
            text2 = getString(R.string.btn_pay_order);
            action1.setVisibility(View.VISIBLE);
            action2.setVisibility(View.VISIBLE);
        } else if (statu == 4) {// 待评价
            if (order.getIndent_comment_status() == 0) {
                text1 = getString(R.string.btn_comment_order);
            }
            if (order.hashSeriveDev()) {
                text2 = getString(R.string.dev_service);
            } else {
                text2 = getString(R.string.btn_tuikuan_order);
            }
            action1.setVisibility(View.VISIBLE);
            action2.setVisibility(View.VISIBLE);
        } else if (statu == 2) {//待发货
            // Pay type "2" offers cancel; every other pay type offers the refund dialog. In both
            // cases the button is black and action1 is hidden.
            if ("2".equals(order.getIndent_pay_type())) {
                text2 = getString(R.string.btn_cancel_order);
            } else {
                text2 = getString(R.string.btn_tuikuan_money);
            }
            bg2 = bg_noorml;
            action1.setVisibility(View.GONE);
            action2.setVisibility(View.VISIBLE);
        } else if (statu == 3) {// 待收货
            // Ship status 33 offers confirm receipt. Otherwise deliver type 3 offers the pickup
            // code, and anything else offers delivery tracking. This branch leaves action2's
            // visibility as it was.
            if (order.getIndent_ship_status() == 33) {
                text2 = getString(R.string.btn_sure_order);
            } else if (order.getIndent_deliver_type_() == 3) {
                text2 = getString(R.string.btn_show_code);
            } else {
                text2 = getString(R.string.btn_show_deliver);
            }
            action1.setVisibility(View.GONE);
            bg2 = bg_light;
        } else if (statu == 0) {

            action2.setVisibility(View.GONE);
        } else if (statu == -1) {
            // Status -1 shows the progress label on action1 and hides action2.
            text1 = getString(R.string.order_btn_jindu);
            action2.setVisibility(View.GONE);
        } else if (statu == 6) {
            // Status 6 sets both labels but does not touch visibility.
            text1 = getString(R.string.btn_show_order);
            text2 = getString(R.string.btn_comment_order);
        }
        action1.setText(text1);
        action2.setText(text2);
        action2.setBackgroundResource(bg2);
        orderStatus.setText(order.getStatusInfo());

        // This override runs after the chain for every status-2 order whose refund status is not
        // 2. For example, status 2 with refund status 0 ends with action2 showing the refund-log
        // label, which opens delivery tracking, on the black background chosen above. The status
        // text comes from the refund info.
        if (order.getIndent_refund_status() != 2 && order.getStatus() == 2) {
            action2.setText(getString(R.string.tuikuan_log));
            action1.setVisibility(View.GONE);
            orderStatus.setText(order.getRefundStatusInfo());
        }
        // A status-4 order with an after-sales record shows 维权订单 instead of getStatusInfo.
        if (statu == 4 && order.hashSeriveDev()) {
            orderStatus.setText("维权订单");
        }
    }

    @Override
    public void cancelSucess(Order order) {
        // The held order's status becomes 0 (cancelled). The event carries the id of the
        // presenter's order argument. Because it is posted sticky, a list screen that subscribes
        // later still receives it.
        this.order.setStatus(0);

        intibutn();
        EventBus.getDefault().postSticky(new OrderActionEvent(order.getId(), this.order.getStatus()));
    }

    @Override
    public void makeSureSucess(Order order) {
        // Confirming receipt moves the held order to status 4 (待评价), which makes the comment and
        // refund or after-sales buttons appear.
        this.order.setStatus(4);
        intibutn();
        EventBus.getDefault().postSticky(new OrderActionEvent(order.getId(), this.order.getStatus()));
    }

    @Override
    public void tuiKuanSuccess(Order order) {
        toast("申请已提交");
        // The refund status is set to in-progress and the buttons are redrawn. A sticky
        // TuiKuanEvent then carries the new refund status to other screens.
        this.order.setIndent_refund_status(OrderStatus.REFUND_STATUS_ING);
        intibutn();
        EventBus.getDefault().postSticky(new TuiKuanEvent(order.getId(), this.order.getIndent_refund_status()));
    }

    private void showCode(final Order value) {
        // The pickup code is shown in a plain dialog that a touch outside closes; nothing is sent
        // to the presenter.
        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE).setTitleText("取货码 : " + value.getIndent_commodity_code());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void sureOrder(final Order value) {
        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("确认提示")
                .setContentText("是否要确认订单?")
                .setConfirmText("确认")
                .setCancelText("取消").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The request goes to the presenter; on success makeSureSucess updates
                        // this screen.
                        mPresenter.sure(value);
                        sweetAlertDialog.dismiss();
                    }
                });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    private void tuikuan(final Order value) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请选择退款理由");
        final String[] log = getResources().getStringArray(R.array.LogQ);
        // Item 0 is shown as selected, so logStr starts there until another item is tapped.
        logStr = log[0];
        builder.setSingleChoiceItems(log, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                logStr = log[i];
            }
        });
        builder.setNegativeButton("关闭窗口", null);
        // The reason chosen at confirm time is copied into the order's log field before the
        // presenter sends the refund request; success comes back through tuiKuanSuccess.
        builder.setPositiveButton("申请退款", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                value.log = logStr;
                mPresenter.tuiKuan(value);
            }
        });
        builder.create().show();
    }


    private void cancel(final Order value) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请选择取消理由");
        final String[] log = getResources().getStringArray(R.array.LogQ);
        // Same reason list and reset as the refund dialog, so a reason tapped in an earlier dialog
        // never carries over.
        logStr = log[0];
        builder.setSingleChoiceItems(log, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                logStr = log[i];
            }
        });
        builder.setNegativeButton("关闭窗口", null);
        builder.setPositiveButton("取消订单", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The presenter receives the order with its reason set; success comes back through
                // cancelSucess.
                value.log = logStr;
                mPresenter.cancel(value);
            }
        });
        builder.create().show();
    }


    /**
     * Each resource string is compared in turn, and the first match wins. Several labels lead to
     * the same target: btn_tuikuan_order and dev_service both open after-sales, while
     * order_btn_jindu, tuikuan_log and btn_show_deliver all open delivery tracking. A label that
     * matches none of them does nothing.
     */
    class OnclickeLister implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            String action = ((RippleView) view).getText().toString();
            if (getString(R.string.btn_pay_order).equals(action)) {
                toPay(order);
            } else if (getString(R.string.btn_tuikuan_order).equals(action)) {
                IntentUtils.toApplyAfterSales(getActivity(), order);
            } else if (getString(R.string.btn_cancel_order).equals(action)) {
                cancel(order);
            } else if (getString(R.string.btn_sure_order).equals(action)) {
                sureOrder(order);
            } else if (getString(R.string.btn_comment_order).equals(action)) {
                IntentUtils.sendEstimate(getActivity(), order);
            } else if (getString(R.string.order_btn_jindu).equals(action)) {
                IntentUtils.showDelivery(getActivity(), order);
            } else if (getString(R.string.btn_tuikuan_money).equals(action)) {
                tuikuan(order);
            } else if (getString(R.string.tuikuan_log).equals(action)) {
                IntentUtils.showDelivery(getActivity(), order);
            } else if (getString(R.string.dev_service).equals(action)) {
                IntentUtils.toApplyAfterSales(getActivity(), order);
            } else if (getString(R.string.btn_show_code).equals(action)) {
                showCode(order);
            } else if (getString(R.string.btn_show_deliver).equals(action)) {
                IntentUtils.showDelivery(getActivity(), order);
            }
        }
    }


    //去支付
    private void toPay(Order value) {
        // The amount to pay and the goods total. The class name tags where payment started.
        OrderSetpInfo2 info2 = new OrderSetpInfo2(value.getId(), value.getIndent_merchant_rprice(), value.getCountPrice());
        // The order screen's simple name is passed as the tag for the payment flow.
        IntentUtils.goToPay(getActivity(), info2, OrderDetailsActivity.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        // Only the delivery row uses this listener; the action buttons use OnclickeLister.
        if (v == layoutshowpeisong) {
            IntentUtils.showDelivery(getActivity(), order);
        }
    }
}
