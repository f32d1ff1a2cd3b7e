/*
 * Lists sort options for a popup. Each data string has the form key:label; the key is stored as
 * the TextView tag and the label is displayed. The icon comes from a parallel int array indexed by
 * position. getView skips the empty two-argument convert and calls the three-argument one, so the
 * position is available.
 */
package com.fenrovo.app.modules.good.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import java.util.List;

/**
 * 搜索排序适配
 */
public class SortAdapter extends CommonAdapter<String> {
    int[] icos;

    public SortAdapter(Context context, List<String> datas) {
        // The default array has seven icons, and the seventh reuses sort_ico2. A data list longer
        // than the icon array throws ArrayIndexOutOfBoundsException at icos[pos].
        this(context, datas, new int[]{R.drawable.sort_ico1, R.drawable.sort_ico2, R.drawable
                .sort_ico3, R.drawable.sort_ico4, R.drawable.sort_ico5, R.drawable
                .sort_ico6, R.drawable.sort_ico2});
    }

    public SortAdapter(Context context, List<String> datas, int[] icos) {
        super(context, R.layout.item_pop_sort, datas);
        this.icos = icos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, R.layout
                .item_pop_sort, position);
        // The position is passed along because the icon is chosen by index. The inherited
        // two-argument convert does nothing.
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    @Override
    public void convert(ViewHolder holder, String s) {
    }

    public void convert(ViewHolder holder, String s, int pos) {
        ImageView ico = holder.getView(R.id.ico);
        TextView text = holder.getView(R.id.text);
        ico.setImageResource(icos[pos]);

        // For example, "price:Price" gives the tag "price" and the text "Price". A string with no
        // colon has no data[1] and throws; with several colons, only the first two parts are used.
        String[] data = s.split(":");
        text.setTag(data[0]);
        text.setText(data[1]);
    }
}
