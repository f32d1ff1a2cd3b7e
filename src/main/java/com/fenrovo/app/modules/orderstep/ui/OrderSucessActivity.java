/*
 * Shows the result of a finished payment. It reads the order info and payment-type text passed by
 * the pay screen, fetches the first order's details to show its status, and wires two buttons. The
 * launching intent's action is compared against simple class names of screens that start the flow.
 * That comparison decides the finish button's label, whether a sticky PaySuccessEvent is posted,
 * and where the show-order button leads.
 */
package com.fenrovo.app.modules.orderstep.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrovo.app.MainFragmentActivity;
import com.fenrovo.app.R;
import com.fenrovo.app.api.OrderService;
import com.fenrovo.app.bean.OrderSetpInfo2;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.base.OrderDetails;
import com.fenrovo.app.common.base.RequestCallback2;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.event.PaySuccessEvent;
import com.fenrovo.app.modules.order.model.OrderActionModelImpl;
import com.fenrovo.app.modules.order.ui.OrderDetailsActivity;
import com.fenrovo.app.modules.order.ui.OrderListFragment;
import com.fenrovo.app.modules.order.ui.StatusOrderActivity;
import com.fenrovo.app.view.button.RippleView;

import org.greenrobot.eventbus.EventBus;

public class OrderSucessActivity extends BaseActivity {

    public static final String KEY_PRICE = "_PRICE";

    public static final String KEY_ORDER_ID = "order_id";
    /**
     * Key under which the pay screen puts the payment-type text; it is read with getStringExtra
     * into payType.
     */
    public static final String KEY_ONLINE_TYPE = "online_pay_type_";

    /* 显示订单*/
    private RippleView showOrder;
    private RippleView btnFinsh;

    OrderSetpInfo2 info;//信息
    private String payType;

    private TextView textNote;
    private TextView textPayCount;//支付金额
    private TextView payinfo;//支付类型
    private TextView orderInfo;

    private LinearLayout viewMain;//加载成功后 显示
    private String action;
    /**
     * Order ids split from the comma-separated indent id; holding more than one id sends showOrder
     * to the status list instead of a single order.
     */
    private String[] ids;
    private OrderDetails details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_sucess);

        viewMain = (LinearLayout) findViewById(R.id.viewMain);
        showOrder = (RippleView) findViewById(R.id.showOrder);
        btnFinsh = (RippleView) findViewById(R.id.btnFinsh);
        textNote = (TextView) findViewById(R.id.textNote);
        textPayCount = (TextView) findViewById(R.id.textPayCount);
        payinfo = (TextView) findViewById(R.id.payinfo);
        orderInfo = (TextView) findViewById(R.id.orderInfo);

        // Precondition: this extra must be present, because its indent id is split right away.
        info = (OrderSetpInfo2) getIntent().getParcelableExtra(OrderPayActivity.KEY_ORDERINFO);
        payType = getIntent().getStringExtra(KEY_ONLINE_TYPE);
        // For example, an indent id of "101,102" gives ids {"101","102"}, so the button reads
        // "查看订单" and only "101" is fetched below.
        ids = info.getIndent_id().split(",");
        if (ids != null && ids.length > 1) {
            showOrder.setText("查看订单");
        }
        OrderActionModelImpl orderActionModel = new OrderActionModelImpl(OrderService.class);
        orderActionModel.orderinfo(ids[0], new RequestCallback2<ResponseBaseList<OrderDetails>>(this) {
            @Override
            public void requestSuccess(ResponseBaseList<OrderDetails> data) {
                super.requestSuccess(data);
                // viewMain stays hidden unless this request succeeds, and only the first entry of
                // the returned list is used.
                if (data.isSuccess()) {
                    details = data.getDatas().get(0);
                    orderInfo.setText(Html.fromHtml(getString(R.string.pay_suceess_str_status, details.getStatusInfo())));
                    viewMain.setVisibility(View.VISIBLE);

                    // The sticky event is posted only for flows started from the order list or
                    // order details, and only when the status is 2. It carries the full
                    // comma-separated id string, not just ids[0].
                    if (OrderListFragment.class.getSimpleName().equals(getIntent().getAction())
                            || OrderDetailsActivity.class.getSimpleName().equals(getIntent().getAction())) {
                        if (details.getStatus() == 2) { //如果付款状态刷新订单列表状态
                            EventBus.getDefault().postSticky(new PaySuccessEvent(info.getIndent_id()));
                        }
                    }
                }
            }
        });


        payinfo.setText(Html.fromHtml(getString(R.string.pay_suceess_str_paytype, payType)));
        textPayCount.setText(Html.fromHtml(getString(R.string.pay_suceess_str_paytcount, info.getIndent_merchant_aprice())));


        action = getIntent().getAction();

        setToolBarTitle("下单成功");

        // Flows not started from the order list or order details get the "返回首页" label, and the
        // click handler below branches on this label text.
        if (!OrderListFragment.class.getSimpleName().equals(getIntent().getAction()) && !OrderDetailsActivity.class.getSimpleName().equals(getIntent().getAction())) {
            btnFinsh.setText("返回首页");
        }
        initbuttonAction();
    }

    private void initbuttonAction() {
        btnFinsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RippleView bu = (RippleView) v;
                String text_btn = bu.getText().toString();
                if ("返回首页".equals(text_btn)) {
                    Intent intent1 = new Intent(getActivity(), MainFragmentActivity.class);
                    // CLEAR_TOP brings back an existing main screen in the task and closes the
                    // activities above it.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                    finish();
                } else {
                    finish();
                }

            }
        });

        showOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only the order list and confirm-order flows open another screen; any other
                // action just closes this one. Several ids go to the status list filtered to "2",
                // while a single id opens its details page with the same action forwarded.
                if (OrderListFragment.class.getSimpleName().equals(action) || ConfirmOrderActivity.class.getSimpleName().equals(action)) {
                    if (ids != null && ids.length > 1) {
                        //如果是多个订单跳转到状态页
                        Intent intent = new Intent(getActivity(), StatusOrderActivity.class);
                        intent.putExtra("_STATUS", "2");
                        intent.putExtra("_TILTE", "待发货");
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                        intent.putExtra(KEY_ORDER_ID, info.getIndent_id());
                        intent.setAction(getIntent().getAction());
                        startActivity(intent);
                    }

                }
                finish();

            }
        });
    }

}
