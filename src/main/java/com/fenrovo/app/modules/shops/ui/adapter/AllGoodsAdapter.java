/*
 * Binds a list of ShopsAllGoods items into item_all_goods rows for a RecyclerView. The
 * CommonAdapter base inflates that layout and calls convert once for each bound row, passing the
 * row's item. Only the title text is filled, from the item's name.
 */
package com.fenrovo.app.modules.shops.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.ShopsAllGoods;
import com.fenrovo.app.modules.address.ui.AddressEditActivity;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class AllGoodsAdapter extends CommonAdapter<ShopsAllGoods> {

    public AllGoodsAdapter(Context context, List<ShopsAllGoods> datas) {
        super(context, R.layout.item_all_goods, datas);
    }

    @Override
    protected boolean isEnabled(int viewType) {
        return false;
    }

    /**
     * Runs on every bind, including binds of recycled rows, so the title is rewritten each time
     * and never keeps a previous item's name.
     */
    @Override
    public void convert(ViewHolder holder, ShopsAllGoods addressItem) {
        View itemView=holder.getConvertView();
        ImageView view=(ImageView)itemView.findViewById(R.id.all_goods_icon);
        TextView all_goods_title=(TextView) itemView.findViewById(R.id.all_goods_title);
        TextView view1=(TextView) itemView.findViewById(R.id.all_goods_price);
        all_goods_title.setText(addressItem.getName());

    }

    /**
     * Adds nothing to the base class's choice of view type and returns its result unchanged.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    class EditOnClickListener implements View.OnClickListener {
        ShopsAllGoods data;

        public EditOnClickListener(ShopsAllGoods data) {
            this.data = data;
        }

        @Override
        public void onClick(View view) {
            mContext.startActivity(new Intent(mContext, AddressEditActivity.class));
        }
    }
}
