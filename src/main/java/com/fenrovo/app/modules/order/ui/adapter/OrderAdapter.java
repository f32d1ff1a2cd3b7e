package com.fenrovo.app.modules.order.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.bean.Order;
import com.fenrovo.app.common.base.BaseRecyclerViewAdapter;
import com.fenrovo.app.common.utils.ImageUtils;
import com.fenrovo.app.view.button.RippleView;
import com.zhy.base.adapter.ViewHolder;

import java.util.List;

public class OrderAdapter extends BaseRecyclerViewAdapter<Order> {

    /**
     * Drawable ids used as button backgrounds: bg_light is the orange one and bg_noorml the black
     * one.
     */
    static int bg_light = R.drawable.btn_order_orange;
    static int bg_noorml = R.drawable.btn_black;

    public OrderAdapter(Context ctx, List<Order> d) {
        super(ctx, R.layout.item_order, d);
    }

    @Override
    public void convert(ViewHolder holder, Order order) {
        View view = holder.getConvertView();
        TextView textorderprice = (TextView) view.findViewById(R.id.text_order_price);
        LinearLayout layoutcontengood = (LinearLayout) view.findViewById(R.id.layout_conten_good);
        TextView textstatusinfo = (TextView) view.findViewById(R.id.text_status_info);
        TextView textstorename = (TextView) view.findViewById(R.id.text_store_name);
        TextView payType = holder.getView(R.id.payType);
        RippleView action1 = holder.getView(R.id.btnAction1);
        RippleView action2 = holder.getView(R.id.btnAction2);

        // Rows are recycled, so both buttons are made visible again before a branch may hide one.
        action1.setVisibility(View.VISIBLE);
        action2.setVisibility(View.VISIBLE);
        String text1 = mContext.getString(R.string.btn_show_order);
        String text2 = "";

        int bg1 = bg_noorml;
        int bg2 = bg_light;
        int statu = order.getStatus();

        if (statu == 0) {
            action1.setVisibility(View.VISIBLE);
            action2.setVisibility(View.GONE);
        } else if (statu == 1) {
            text1 = mContext.getString(R.string.btn_cancel_order);
            text2 = mContext.getString(R.string.btn_pay_order);
            action1.setVisibility(View.VISIBLE);
            action2.setVisibility(View.VISIBLE);
        } else if (statu == 4) {
            if (order.getIndent_comment_status() == 0) {
                text1 = mContext.getString(R.string.btn_comment_order);
            }
            if (order.hashSeriveDev()) {
                text2 = mContext.getString(R.string.dev_service);
            } else {
                text2 = mContext.getString(R.string.btn_tuikuan_order);
            }
            action1.setVisibility(View.VISIBLE);
            action2.setVisibility(View.VISIBLE);
        } else if (statu == 2) {
            if ("2".equals(order.getIndent_pay_type())) {
                text2 = mContext.getString(R.string.btn_cancel_order);
            } else {
                text2 = mContext.getString(R.string.btn_tuikuan_money);
            }
            action1.setVisibility(View.VISIBLE);
            action2.setVisibility(View.VISIBLE);
            bg2 = bg_noorml;
        } else if (statu == 3) {
            if (order.getIndent_ship_status() == 33) {
                text2 = mContext.getString(R.string.btn_sure_order);
            } else {
                text2 = mContext.getString(R.string.btn_show_code);
            }
            action1.setVisibility(View.GONE);
            bg2 = bg_light;
        } else if (statu == 0) {
            action2.setVisibility(View.GONE);
        } else if (statu == -1) {
            text1 = mContext.getString(R.string.btn_show_order);
            action2.setVisibility(View.GONE);
        } else if (statu == 6) {
            text1 = mContext.getString(R.string.btn_show_order);
            text2 = mContext.getString(R.string.btn_comment_order);
        }

        // The pay-type marker appears only for pay type "2", matching the check used for status 2.
        if ("2".equals(order.getIndent_pay_type())) {
            payType.setVisibility(View.VISIBLE);
        } else {
            payType.setVisibility(View.GONE);
        }

        action1.setText(text1);
        action2.setText(text2);
        action1.setBackgroundResource(bg1);
        action2.setBackgroundResource(bg2);
        textstorename.setText(order.getStore_name());
        textorderprice.setText(mContext.getString(R.string.order_price_infos, order.getCountGood(), order.getIndent_merchant_rprice()));
        textstatusinfo.setText(order.getStatusInfo());

        // Runs after the status branches, so it wins over them: an order with status 3 and refund
        // status 21 keeps action1 hidden but shows action2 with the refund-log label.
        if (order.getIndent_refund_status() == 22 || order.getIndent_refund_status() == 20 || order.getIndent_refund_status() == 21) {
            textstatusinfo.setText(order.getRefundStatusInfo());
            action2.setVisibility(View.VISIBLE);
            action2.setText(mContext.getString(R.string.tuikuan_log));
        }
        // Set last, so for status 4 with a service dispute this fixed text replaces even the
        // refund status text.
        if (statu == 4 && order.hashSeriveDev()) {
            textstatusinfo.setText("维权订单");
        }

        // Clears the goods of the order this recycled row showed before; without it sub-rows would
        // pile up on each bind.
        layoutcontengood.removeAllViews();
        for (CarItem good : order.getGoodList()) {
            View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_confirm_ordergood_info, null);
            TextView goodTitle = (TextView) view1.findViewById(R.id.goodTitle);
            TextView textconfimgoodprice = (TextView) view1.findViewById(R.id.text_confim_good_price);
            TextView textconfimgoodnumber = (TextView) view1.findViewById(R.id.text_confim_good_number);
            ImageView imgconfirmsrc = (ImageView) view1.findViewById(R.id.img_confirm_src);
            TextView textSpec = (TextView) view1.findViewById(R.id.textSpec);

            goodTitle.setText(good.getTitle());
            TextView refundStatus = (TextView) view1.findViewById(R.id.refundStatus);
            // The refund badge is shown only for goods whose back status is non-zero.
            if (good.getIndent_back_status() != 0) {
                refundStatus.setVisibility(View.VISIBLE);
                refundStatus.setText(mContext.getString(R.string.refund_status_str, good.getBackStatusInfo()));
            } else {
                refundStatus.setVisibility(View.GONE);
            }
            textconfimgoodprice.setText("￥ " + good.getCommodity_aprice());
            textconfimgoodnumber.setText(mContext.getString(R.string.good_number_order, good.getGood_number()));
            textSpec.setText(good.getCommodity_tags_rela());
            ImageUtils.load(mContext, ImageUtils.getImageUrl(good.getImageUrl()), imgconfirmsrc);

            layoutcontengood.addView(view1);
        }


    }
}
