/*
 * Feeds a list of strings to a ListView, one item_hot_shops row per string shown in
 * hot_shops_title. Rows are recycled, and each row's TextView is cached in a holder stored as the
 * view's tag.
 */
package com.fenrovo.app.modules.shops.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.common.base.BaseAdapter;

import java.util.List;

//ListView店铺Adapter
public class ShopTypeAdapter extends BaseAdapter {

    private List<String> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * The list is kept by reference, not copied. It must not be null, since getCount reads its
     * size.
     */
    public ShopTypeAdapter(Context context, List<String> data) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mDatas = data;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated only when no recycled view is offered. Its TextView is found once and
        // kept in the tag, so later binds skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_hot_shops, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mTextView = (TextView) convertView.findViewById(R.id.hot_shops_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mTextView.setText(mDatas.get(position));

        return convertView;
    }

    class ViewHolder {
        TextView mTextView;
    }

}
