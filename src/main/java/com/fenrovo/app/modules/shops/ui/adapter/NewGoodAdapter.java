/*
 * Adapts a list of ShopsNewGoods to the item_new_goods layout on top of the app's BaseAdapter,
 * which receives the context, layout id and list. convert writes each item's name into the
 * all_goods_title view.
 */
package com.fenrovo.app.modules.shops.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.ShopsNewGoods;
import com.fenrovo.app.common.base.BaseAdapter;

import java.util.List;

public class NewGoodAdapter extends BaseAdapter {
    private Context mContext;
    public NewGoodAdapter(Context context, List<ShopsNewGoods> datas) {
        super(context, R.layout.item_new_goods, datas);
        mContext =context;
    }

    /**
     * Views are looked up on the holder's convert view at every bind, so item_new_goods must
     * contain these ids.
     */
    public void convert(com.zhy.base.adapter.ViewHolder holder, ShopsNewGoods addressItem) {
        View itemView=holder.getConvertView();
        ImageView view=(ImageView)itemView.findViewById(R.id.all_goods_icon);
        TextView all_goods_title=(TextView) itemView.findViewById(R.id.all_goods_title);
        TextView view1=(TextView) itemView.findViewById(R.id.all_goods_price);
        all_goods_title.setText(addressItem.getName());

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


}
