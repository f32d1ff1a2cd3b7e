/*
 * Binds product cards for a RecyclerView in either list or grid layout. The three-argument
 * constructor picks the grid layout when there is more than one column and sizes thumbnails as
 * squares. convert then fills the price, the struck-through original price, the sales count, the
 * seckill label, the free-gift and full-gift promotion rows, the store, the title and the
 * add-to-cart button for each item. classType is only stored and returned here.
 */
package com.fenrovo.app.modules.good.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.GoodItem;
import com.fenrovo.app.common.base.BaseRecyclerViewAdapter;
import com.fenrovo.app.common.utils.ImageUtils;
import com.fenrovo.app.common.utils.Utils;
import com.flyco.labelview.LabelView;
import com.zhy.base.adapter.ViewHolder;

import java.util.List;

/**
 * 商品列表样式
 */
public class GoodListAdapter extends BaseRecyclerViewAdapter<GoodItem> {
    private String classType;
    /**
     * This stays 0 with the two-argument constructor. It is only read when isGrid is true, and
     * that constructor leaves isGrid false.
     */
    private int imageWidth = 0;
    private boolean isGrid;

    public String getClassType() {
        return classType;
    }

    public GoodListAdapter(Context context, List<GoodItem> datas) {
        super(context, R.layout.item_good_list, datas);
    }

    public GoodListAdapter(Context context, List<GoodItem> datas, int numColumns) {
        super(context, numColumns > 1 ? R.layout.item_good_grid : R.layout.item_good_list, datas);
        isGrid = numColumns > 1;
        // The side is Utils.getWith(mContext) divided by the column count, using integer division.
        // For example, 1080 with 2 columns gives 540 pixels.
        imageWidth = Utils.getWith(mContext) / numColumns;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    @Override
    public String getString(int stringId, Object... formatArgs) {
        return mContext.getString(stringId, formatArgs);
    }


    @Override
    public void convert(ViewHolder holder, GoodItem item) {
        View itemView = holder.getConvertView();
        ImageView btn_add_to_cart = (ImageView) itemView.findViewById(R.id.btn_add_to_cart);
        TextView text_price = (TextView) itemView.findViewById(R.id.text_price);
        TextView text_price_orig = (TextView) itemView.findViewById(R.id.text_price_orig);
        TextView text_sale = (TextView) itemView.findViewById(R.id.text_sale);
        TextView text_store_name = (TextView) itemView.findViewById(R.id.text_store_name);
        TextView text_good_title = (TextView) itemView.findViewById(R.id.text_good_title);
        ImageView img_good_thum = (ImageView) itemView.findViewById(R.id.img_good_thum);
        TextView text_prompt = (TextView) itemView.findViewById(R.id.text_prompt);
        TextView text_maizeng = (TextView) itemView.findViewById(R.id.text_maizeng);
        LabelView textMiaoInfo = (LabelView) itemView.findViewById(R.id.textMiaoInfo);

        if (isGrid) {
            // The existing params object is changed in place, then set again so the view requests
            // a new layout.
            ViewGroup.LayoutParams layoutParams = img_good_thum.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageWidth;
            img_good_thum.setLayoutParams(layoutParams);
        }

        // The strike-through flag is OR'd into the current flags, so other paint flags are kept
        // and repeated binds on a recycled view change nothing.
        text_price_orig.setPaintFlags(text_price_orig.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        text_price_orig.setText(mContext.getString(R.string.monoey_order, item.getCommodity_orig_price()));
        ImageUtils.load(mContext, ImageUtils.getImageUrl(item.getImageUrl()), img_good_thum);

        // The original price is hidden when it equals the current price, so only discounted items
        // show a struck-through price.
        if (item.getPrice().equals(item.getCommodity_orig_price())) {
            text_price_orig.setVisibility(View.GONE);
        } else {
            text_price_orig.setVisibility(View.VISIBLE);
        }

        textMiaoInfo.setVisibility(item.hasJoinSeckill() ? View.VISIBLE : View.GONE);

        text_price.setText(mContext.getString(R.string.monoey_order, item.getPrice()));

        // Html.fromHtml lets the shop_list_sale_count format string carry markup around the count.
        text_sale.setText(Html.fromHtml(getString(R.string
                .shop_list_sale_count, item.getSalseCount())));

        // The parent container is toggled rather than the text view, so the whole promotion row
        // disappears. A null or empty gift number hides it. For example, sale number 3 with gift
        // number 1 shows 买3件,赠1件.
        if (item.getFreegift_sale_number() != null && !item.getFreegift_sale_number().equals("")) {
            ((ViewGroup) text_prompt.getParent()).setVisibility(View.VISIBLE);
            text_prompt.setText("买" + item.getCommodity_sale_number() + "件,赠" + item
                    .getFreegift_sale_number() + "件");
        } else {
            ((ViewGroup) text_prompt.getParent()).setVisibility(View.GONE);
        }

        if (item.joniFullgift()) {
            // The group name and description are joined with no separator.
            text_maizeng.setText(item.getFullgift_group_name() + item.getFullgift_group_desc());
            ((ViewGroup) text_maizeng.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((ViewGroup) text_maizeng.getParent()).setVisibility(View.GONE);
        }

        text_store_name.setText(item.getStoreName());
        text_good_title.setText(item.getTitle());

        // The add-to-cart button is shown only when the stock is above zero.
        if (item.getCommodity_stock_count() > 0) {//有货
            btn_add_to_cart.setVisibility(View.VISIBLE);
        } else {//无货
            btn_add_to_cart.setVisibility(View.GONE);
        }
    }

}
