/*
 * Lists every good of an order, passed in as JSON under the "order" extra, with one inflated row
 * per good showing title, spec, price, quantity, image and, for goods with a non-zero back status,
 * that status. Each row's button opens either the service log screen or the apply screen for that
 * good, passing the good as JSON and the order id. While the activity exists it listens on the
 * default EventBus. A ServiceGoodEvent updates the matching good's back status in the held order
 * and rebuilds all rows from scratch.
 */
package com.fenrovo.app.modules.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.bean.Order;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.event.ServiceGoodEvent;
import com.fenrovo.app.common.utils.ImageUtils;
import com.fenrovo.app.common.utils.Utils;
import com.fenrovo.app.view.button.RippleView;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
售后服务列表
 */
public class ApplyAfterSalesActivity extends BaseActivity {

    /**
     * init fills this container with one row per good, so it must be emptied before init runs
     * again or the rows are duplicated.
     */
    private LinearLayout layoutcontengood;
    private TextView textstorename;
    private TextView textTime;
    private TextView orderStatus;
    private TextView textordernumber;
    /**
     * Parsed once from the intent in onCreate and then changed in place by onEvent, so each
     * rebuild shows the updated statuses.
     */
    private Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_after_sales);
        layoutcontengood = (LinearLayout) findViewById(R.id.layout_conten_good);
        textstorename = (TextView) findViewById(R.id.text_store_name);
        textTime = (TextView) findViewById(R.id.textTime);
        orderStatus = (TextView) findViewById(R.id.orderStatus);
        textordernumber = (TextView) findViewById(R.id.text_order_number);
        setToolBarTitle("售后申请");
        // Paired with the unregister in onDestroy, so events arrive only while the activity
        // exists.
        EventBus.getDefault().register(this);
        String json = getIntent().getStringExtra("order");
        order = Order.getBean(json);
        init();
    }

    /**
     * Matches by comparing the event's good id with each good's commodity sale id, so the event id
     * must be non-null or equals throws. Each match clears the container and reruns init, so two
     * goods sharing an id cause two rebuilds.
     */
    @Subscribe
    public void onEvent(ServiceGoodEvent eventname) {
        for(CarItem good : order.getGoodList()){
            if(eventname.getGoodId().equals(good.getCommodity_sale_id())){
                good.setIndent_back_status(eventname.getIndent_back_status());
                layoutcontengood.removeAllViews();
                init();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        textordernumber.setText(getString(R.string.order_number_str, order.getId()));
        textstorename.setText(order.getStore_name());
        textTime.setText(getString(R.string.order_time_str, Utils.getTime(order.getIndent_time())));
        for (CarItem good : order.getGoodList()) {
            // Inflated with attachToRoot false so the layout params come from the container, while
            // the row is added explicitly at the end of the loop.
            View viewGood = LayoutInflater.from(getActivity()).inflate(R.layout.item_tuihuo_ordergood_info, layoutcontengood, false);
            TextView goodTitle = (TextView) viewGood.findViewById(R.id.goodTitle);
            TextView refundStatus = (TextView) viewGood.findViewById(R.id.refundStatus);
            RippleView btnApplay = (RippleView) viewGood.findViewById(R.id.btnApplay);
            // A non-zero back status switches the button text to the dev_service label, which the
            // click handler reads to choose its target. With status 0 the layout's default text
            // stays.
            if (good.getIndent_back_status() != 0) {
                btnApplay.setText(R.string.dev_service);
            }
            if (good.getIndent_back_status() != 0) {
                refundStatus.setVisibility(View.VISIBLE);
                refundStatus.setText(getString(R.string.refund_status_str, good.getBackStatusInfo()));
            } else {
                refundStatus.setVisibility(View.GONE);
            }
            btnApplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target is chosen from the button's current text, not from the good's
                    // status. Text equal to the dev_service string opens SalesServiceLogActivity
                    // and anything else opens SalesServicefoGoodActivity. Both get the good
                    // serialized with Gson under "car_id" and the order id under "_id".
                    RippleView btnApplay = (RippleView) v;
                    String text = btnApplay.getText().toString();
                    if (getString(R.string.dev_service).equals(text)) {
                        Intent intent = new Intent(getActivity(), SalesServiceLogActivity.class);
                        intent.putExtra("car_id", new Gson().toJson(good));
                        intent.putExtra("_id", order.getId());
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(getActivity(), SalesServicefoGoodActivity.class);
                        intent.putExtra("car_id", new Gson().toJson(good));
                        intent.putExtra("_id", order.getId());
                        startActivity(intent);
                    }
                }
            });
            TextView textconfimgoodprice = (TextView) viewGood.findViewById(R.id.text_confim_good_price);
            TextView textconfimgoodnumber = (TextView) viewGood.findViewById(R.id.text_confim_good_number);
            ImageView imgconfirmsrc = (ImageView) viewGood.findViewById(R.id.img_confirm_src);
            goodTitle.setText(good.getTitle());
            TextView textSpec = (TextView) viewGood.findViewById(R.id.textSpec);
            textSpec.setText(good.getCommodity_tags_rela());
            textconfimgoodprice.setText("￥ " + good.getPrice());
            textconfimgoodnumber.setText(getString(R.string.good_number_order, good.getGood_number()));
            ImageUtils.load(getActivity(), ImageUtils.getImageUrl(good.getImageUrl()), imgconfirmsrc);
            layoutcontengood.addView(viewGood);
        }
    }
}
