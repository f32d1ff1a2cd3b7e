/*
 * Binds search results into the item_good_item_grid cell with image, price and title. The image is
 * forced to a square whose side is half the Utils.getWith(mContext) width, so two cells fit across
 * a row.
 */
package com.fenrovo.app.modules.good.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.GoodItem;
import com.fenrovo.app.common.base.BaseRecyclerViewAdapter;
import com.fenrovo.app.common.utils.ImageUtils;
import com.fenrovo.app.common.utils.Utils;
import com.zhy.base.adapter.ViewHolder;

import java.util.List;

/**
 * 搜索商品网格适配器
 */
public class SearchGoodListAdapter extends BaseRecyclerViewAdapter<GoodItem> {

    public SearchGoodListAdapter(Context context,
                              List<GoodItem> datas) {
        super(context, R.layout.item_good_item_grid, datas);
    }

    @Override
    public String getString(int stringId, Object... formatArgs) {
        // Formats the string through the context's resources with the given arguments.
        return mContext.getString(stringId, formatArgs);
    }

    @Override
    public void convert(ViewHolder viewHolder, GoodItem item) {
        View itemView = viewHolder.getConvertView();
        TextView text_price = (TextView) itemView.findViewById(R.id.hot_shops_price);
        TextView text_good_title = (TextView) itemView.findViewById(R.id.hot_shops_title);
        ImageView img_good_thum = (ImageView) itemView.findViewById(R.id.hot_shops_icon);

        ViewGroup.LayoutParams layoutParams = img_good_thum.getLayoutParams();
        // This is recomputed on every bind. For example, 1080 gives a 540-pixel square.
        int width = Utils.getWith(mContext) / 2;
        layoutParams.height = width;
        layoutParams.width = width;
        img_good_thum.setLayoutParams(layoutParams);
        ImageUtils.loadAnim(mContext, ImageUtils.getImageUrl(item.getImageUrl()), img_good_thum);
        text_price.setText(mContext.getString(R.string.monoey_order, item.getPrice()));

        text_good_title.setText(item.getTitle());
    }

}
