package com.fenrovo.app.common.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.base.adapter.ViewHolder;

import java.util.List;

/**
 * ListView adapter. Subclasses either override getCount/getItem/getView themselves (no-arg
 * constructor), or pass a layout and a list and fill each row in convert.
 */
public class BaseAdapter extends android.widget.BaseAdapter {
    protected Context mContext;
    protected int mLayoutId;
    protected List mDatas;

    public BaseAdapter() {
    }

    public BaseAdapter(Context context, int layoutId, List datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    /**
     * Fills one row; does nothing unless overridden.
     */
    public void convert(ViewHolder holder, Object item) {
    }
}
