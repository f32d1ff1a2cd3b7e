/*
 * Renders shopping-cart rows in two layouts chosen by stock count. Items with stock above zero get
 * the editable layout with quantity, checkbox and over-stock tip; the rest get the no-stock
 * layout. getView picks the layout through getItemViewType, binds it with convert, then calls
 * bindInViewListener. A checkbox change writes is_select back into the CarItem and posts
 * Events.CAR_ITEM_CHECK on the default EventBus, so subscribers can recompute from the shared
 * list.
 */
package com.fenrovo.app.modules.good.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.common.base.BaseAbsListAdapter;
import com.fenrovo.app.common.conf.Events;
import com.fenrovo.app.common.utils.ImageUtils;
import com.fenrovo.app.view.checkbox.SmoothCheckBox;
import com.zhy.base.adapter.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车
 */
public class CarAdapter extends BaseAbsListAdapter<CarItem> {

    /**
     * These view-type values must stay within 0 to getViewTypeCount() - 1 (here 0 and 1), because
     * ListView uses them as indexes into its recycle bins.
     */
    private final int NO_STOCK = 0;
    private final int NORMAL = 1;

    public CarAdapter(Context context, List datas) {
        super(context, R.layout.item_car_good_edit, datas);
    }

    @Override
    public void convert(ViewHolder holder, CarItem carItem) {
        // The position is recovered with indexOf, which returns the first equal element. If two
        // items are equal, the first one's stock decides whether the editable fields are bound.
        if (getItemViewType(mDatas.indexOf(carItem)) == NORMAL) {
            TextView tx = holder.getView(R.id.textNumber);
            tx.setText(String.valueOf(carItem.getGood_number()));
            SmoothCheckBox box = holder.getView(R.id.checkbox_select);
            // The tag and the listener are replaced on every bind, so a recycled checkbox always
            // updates the item it currently shows.
            box.setTag(carItem);
            box.setOnCheckedChangeListener(new CheckLister());
            box.setChecked(carItem.is_select);

            TextView tip = holder.getView(R.id.qtTextTip);
            // The tip appears when the cart quantity exceeds the stock. For example, 5 in the cart
            // with 3 in stock shows eq_stock_good formatted with 3.
            if (carItem.getGood_number() > carItem.getCommodity_stock_count()) {
                tip.setVisibility(View.VISIBLE);
                tip.setText(getString(R.string.eq_stock_good, carItem.getCommodity_stock_count()));
            } else {
                tip.setVisibility(View.GONE);
            }
        }

        ImageView viewR = holder.getView(R.id.img_good_thum);
        TextView txt_price = holder.getView(R.id.txt_price);
        txt_price.setText(mContext.getString(R.string.monoey_order, carItem.getPrice()));

        ImageUtils.load(mContext, ImageUtils.getImageUrl(carItem.getImageUrl()), viewR);

        TextView attrValue = holder.getView(R.id.attrValue);

        if (!TextUtils.isEmpty(carItem.getCommodity_tags_rela())) {
            attrValue.setVisibility(View.VISIBLE);
            attrValue.setText(carItem.getCommodity_tags_rela());
        } else {
            attrValue.setVisibility(View.GONE);
        }

        TextView goodName = holder.getView(R.id.goodName);
        goodName.setText(carItem.getTitle());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItemViewType keeps the two layouts apart, so ListView only hands back a convertView
        // that was inflated from the same resource.
        int resId = getItemViewType(position) == NORMAL ? R.layout.item_car_good_edit :
                R.layout.item_car_good_no_stock;
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, resId, position);

        convert(holder, getItem(position));
        bindInViewListener(holder.getConvertView(), position, mDatas.get(position));

        return holder.getConvertView();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        CarItem carItem = mDatas.get(position);
        // Zero or negative stock both map to NO_STOCK.
        return carItem.getCommodity_stock_count() > 0 ? NORMAL : NO_STOCK;
    }


    private class CheckLister implements SmoothCheckBox.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
            // The data item is changed directly with no notifyDataSetChanged. Other code learns of
            // the change only through the posted event.
            CarItem o = (CarItem) checkBox.getTag();
            o.is_select = isChecked;
            EventBus.getDefault().post(Events.CAR_ITEM_CHECK);
        }
    }
}
