/*
 * Fills item_stargey_good grid cells with a CarItem's image, strategy price and title. Each image
 * area is sized as a square, and a checkbox mirrors the item's is_select flag. The owning popup
 * drives selection by listening for clicks on imageLayout and refreshing this adapter.
 */
package com.fenrovo.app.modules.orderstep.ui.adp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.common.base.BaseAbsListAdapter;
import com.fenrovo.app.common.utils.ImageUtils;
import com.fenrovo.app.common.utils.Utils;
import com.fenrovo.app.view.checkbox.SmoothCheckBox;
import com.zhy.base.adapter.ViewHolder;

import java.util.List;

public class StartgeyGoodListAdapter extends BaseAbsListAdapter<CarItem> {


    public StartgeyGoodListAdapter(Context context, List<CarItem> datas) {
        super(context, R.layout.item_stargey_good, datas);
    }

    @Override
    public String getString(int id, Object... pars) {
        return mContext.getString(id, pars);
    }


    @Override
    public void convert(ViewHolder holder, CarItem goodItem) {
        View rootView = holder.getConvertView();
        TextView text_price = (TextView) rootView.findViewById(R.id.hot_shops_price);
        TextView text_good_title = (TextView) rootView.findViewById(R.id.hot_shops_title);
        ImageView img_good_thum = (ImageView) rootView.findViewById(R.id.hot_shops_icon);
        RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.imageLayout);
        SmoothCheckBox checkBook = holder.getView(R.id.checkBook);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // Side of the square is a third of Utils.getWith(mContext), using integer division, minus
        // the dp_6 dimension in pixels. For example, 1080 gives 360, and with dp_6 at 18px the
        // side is 342.
        int w = (Utils.getWith(mContext) / 3) - mContext.getResources().getDimensionPixelOffset(R.dimen.dp_6);
        // The checkbox is display-only, so taps reach the imageLayout click handler that changes
        // the selection.
        checkBook.setClickable(false);
        layoutParams.height = w;
        layoutParams.width = w;
        checkBook.setChecked(goodItem.is_select);
        layout.setLayoutParams(layoutParams);
        ImageUtils.loadAnim(mContext, ImageUtils.getImageUrl(goodItem.getImageUrl()), img_good_thum);
        text_price.setText(mContext.getString(R.string.monoey_order, goodItem.getStrategy_price()));
        text_good_title.setText(goodItem.getTitle());
    }


}
