/*
 * Shows an order's summary and its flow log. onCreate binds the views and builds the list adapter,
 * then initData fills the header from the order JSON in the "order" extra. It then asks an
 * OrderFindIndentFlowPresenterImpl to load the log for the id in the KEY_ID extra. The presenter
 * reports back through load, which appends the entries to the adapter and makes the scroll view
 * visible. The adapter highlights the entry at index 0 of the log list and restores default
 * styling on every other row.
 */
package com.fenrovo.app.modules.order.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.Order;
import com.fenrovo.app.bean.OrderLog;
import com.fenrovo.app.common.base.BaseAbsListAdapter;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.utils.GoodCarUtils;
import com.fenrovo.app.common.utils.ImageUtils;
import com.fenrovo.app.common.utils.Utils;
import com.fenrovo.app.modules.order.presenter.IOrderFindIndentFlowPresenter;
import com.fenrovo.app.modules.order.presenter.OrderFindIndentFlowPresenterImpl;
import com.fenrovo.app.modules.order.view.IOrderFindIndentFlowView;
import com.fenrovo.app.view.list.NoScrollListview;
import com.zhy.base.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单日志界面
 */
public class DeliveryActivity extends BaseActivity<IOrderFindIndentFlowPresenter> implements IOrderFindIndentFlowView {

    /**
     * Intent extra key for the order id passed to the presenter. The order itself travels
     * separately under "order".
     */
    public static final String KEY_ID = "_ID";
    private NoScrollListview listOrderLog;
    private TextView textorderDeliveryType;
    private ScrollView viewMain;
    private TextView texOrderPayType;
    private TextView textOrderNumber;
    private TextView textcount;
    private ImageView imggood;
    private List<OrderLog> data = new ArrayList<>();
    private BaseAbsListAdapter<OrderLog> adapter;
    private String indentId;
    private Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery);
        viewMain = (ScrollView) findViewById(R.id.viewMain);
        listOrderLog = (NoScrollListview) findViewById(R.id.listOrderLog);
        textorderDeliveryType = (TextView) findViewById(R.id.text_orderDeliveryType);
        texOrderPayType = (TextView) findViewById(R.id.texOrderPayType);
        textOrderNumber = (TextView) findViewById(R.id.textOrderNumber);
        textcount = (TextView) findViewById(R.id.text_count);
        imggood = (ImageView) findViewById(R.id.img_good);
        setToolBarTitle("订单日志");
        // The adapter is built before initData because initData starts the presenter load, and its
        // callback writes into the adapter.
        initAdapter();
        initData();
    }

    private void initData() {
        indentId = getIntent().getStringExtra(KEY_ID);
        String json = getIntent().getStringExtra("order");
        order = Order.getBean(json);
        // Uses the first good's image, so the order must hold at least one good or get(0) throws.
        ImageUtils.loadAnim(getActivity(),ImageUtils.getImageUrl(order.getGoodList().get(0).getImageUrl()),imggood);
        textcount.setText(getString(R.string.delivery_good_number, order.getGoodList().size()));
        textOrderNumber.setText(getString(R.string.order_number_str, order.getId()));
        // Status 1 is shown as unpaid without reading the pay type. For any other status the pay
        // type string is parsed with Integer.valueOf, which throws on a non-numeric value, as does
        // the delivery type parse below.
        if (order.getStatus() == 1) {
            texOrderPayType.setText(getString(R.string.pay_type, "未支付"));
        } else {
            texOrderPayType.setText(getString(R.string.pay_type, GoodCarUtils.getPayType(Integer.valueOf(order.getIndent_pay_type()))));
        }
        textorderDeliveryType.setText(getString(R.string.peisong_type, GoodCarUtils.getPeisongDes(Integer.valueOf(order.getIndent_deliver_type()))));
        mPresenter = new OrderFindIndentFlowPresenterImpl(this);
        mPresenter.load(indentId);
    }

    private void initAdapter() {
        adapter = new BaseAbsListAdapter<OrderLog>(getActivity(), R.layout.item_order_log, data) {
            @Override
            public void convert(ViewHolder holder, OrderLog orderLog) {
                TextView statusInfo = holder.getView(R.id.text_status_title) ;
                TextView time = holder.getView(R.id.textTime);
                statusInfo.setText(orderLog.getIndent_flow_status_name());
                time.setText(Utils.getTime(orderLog.getIndent_flow_time()));
                View img = holder.getView(R.id.img_status);
                // Rows are recycled, so the first time a view is bound its original background and
                // text colors are stored in the title's tag before any highlighting. Later binds
                // of non-first entries restore from this cache, so a reused highlighted row does
                // not stay red.
                if (statusInfo.getTag() == null) {
                    statusInfo.setTag(new Object[]{img.getBackground(), statusInfo.getTextColors(), time.getTextColors()});
                }
                Object[] defaults = (Object[]) statusInfo.getTag();
                // Position is found with indexOf on the field list given to the adapter. indexOf
                // uses equals and returns the first equal entry.
                if (data.indexOf(orderLog) == 0) {
                    holder.getView(R.id.img_status).setBackgroundResource(R.drawable.shop_bage_red);
                    statusInfo.setTextColor(getResources().getColor(R.color.colorPrimary));
                    time.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    img.setBackgroundDrawable((Drawable) defaults[0]);
                    statusInfo.setTextColor((ColorStateList) defaults[1]);
                    time.setTextColor((ColorStateList) defaults[2]);
                }
            }
        };
        listOrderLog.setAdapter(adapter);
    }

    @Override
    public void load(List<OrderLog> data) {
        adapter.addAll(data);
        viewMain.setVisibility(View.VISIBLE);
    }
}
