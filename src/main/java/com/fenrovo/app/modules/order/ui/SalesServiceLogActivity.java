/*
 * Shows the after-sales progress of one goods item in an order. Two intent extras drive it: the
 * goods item as JSON and the order id. The item's image and the order number are shown, and the
 * presenter is asked for log entries. Entries arrive through load, are appended to the list
 * adapter, and only then is the scroll view made visible. The first entry in the list is drawn in
 * the primary color.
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
import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.bean.SaleServiceLogBean;
import com.fenrovo.app.common.base.BaseAbsListAdapter;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.utils.ImageUtils;
import com.fenrovo.app.modules.order.presenter.ISalesServiceLogPresenter;
import com.fenrovo.app.modules.order.presenter.SalesServiceLogPresenterImpl;
import com.fenrovo.app.modules.order.view.ISalesServiceLogView;
import com.fenrovo.app.view.list.NoScrollListview;
import com.google.gson.Gson;
import com.zhy.base.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SalesServiceLogActivity extends BaseActivity<ISalesServiceLogPresenter> implements ISalesServiceLogView {
    /**
     * Extra holding the goods item as CarItem JSON; KEY_id holds the order id.
     */
    public static final String KEY_GOOD = "car_id";
    public static final String KEY_id = "_id";
    private ScrollView viewMain;
    private NoScrollListview listOrderLog;
    private BaseAbsListAdapter<SaleServiceLogBean> adapter;
    private List<SaleServiceLogBean> data = new ArrayList<>();
    private TextView textorderDeliveryType;
    private TextView texOrderPayType;
    private TextView textOrderNumber;
    private TextView textcount;
    private ImageView imggood;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_serive_log);
        viewMain = (ScrollView) findViewById(R.id.viewMain);
        listOrderLog = (NoScrollListview) findViewById(R.id.listOrderLog);
        textorderDeliveryType = (TextView) findViewById(R.id.text_orderDeliveryType);
        texOrderPayType = (TextView) findViewById(R.id.texOrderPayType);
        textOrderNumber = (TextView) findViewById(R.id.textOrderNumber);
        textcount = (TextView) findViewById(R.id.text_count);
        imggood = (ImageView) findViewById(R.id.img_good);
        setToolBarTitle("售后进度");
        initAdapter();
        // initAdapter runs first so the adapter exists before the presenter can call load.
        initData();
    }

    private void initData() {
        String json = getIntent().getStringExtra(KEY_GOOD);
        String id = getIntent().getStringExtra(KEY_id);
        // Both extras must be present: Gson returns null for a null string, and good is used on
        // the next line.
        CarItem good = new Gson().fromJson(json, CarItem.class);
        ImageUtils.loadAnim(getActivity(), ImageUtils.getImageUrl(good.getImageUrl()), imggood);
        textOrderNumber.setText(getString(R.string.order_number_str, id));
        mPresenter = new SalesServiceLogPresenterImpl(this);
        // The log is requested by order id and the item's commodity_sale_id.
        mPresenter.load(id, good.getCommodity_sale_id());
    }


    private void initAdapter() {
        adapter = new BaseAbsListAdapter<SaleServiceLogBean>(getActivity(), R.layout.item_order_log, data) {
            @Override
            public void convert(ViewHolder holder, SaleServiceLogBean orderLog) {
                TextView statusInfo = holder.getView(R.id.text_status_title);
                TextView time = holder.getView(R.id.textTime);
                statusInfo.setText(orderLog.getIndent_back_status_name());
                View img = holder.getView(R.id.img_status);
                // Row views are reused, so the view's original background and text colors are
                // saved in the tag on first bind. Other rows can then undo the highlight that the
                // first entry applied.
                if (statusInfo.getTag() == null) {
                    statusInfo.setTag(new Object[]{img.getBackground(), statusInfo.getTextColors(), time.getTextColors()});
                }
                Object[] defaults = (Object[]) statusInfo.getTag();
                // indexOf uses equals, so the entry found at position 0 of data is the one
                // highlighted.
                if (data.indexOf(orderLog)==0){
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
    public void load(List<SaleServiceLogBean> data) {
        // Entries are appended, not replaced, and the content only becomes visible once the first
        // result arrives.
        adapter.addAll(data);
        viewMain.setVisibility(View.VISIBLE);
    }
}
