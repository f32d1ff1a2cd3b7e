/*
 * Extends an AbsListView CommonAdapter with appending and click handlers for child views of each
 * row. Callers register a listener for a view id with setOnInViewClickListener. Each getView fills
 * the recycled row through convert, then binds those listeners again with the row's current
 * position and item, so a reused view never keeps a stale position.
 */
package com.fenrovo.app.common.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:BaseAbsListAdapter
 */
public abstract class BaseAbsListAdapter<T> extends CommonAdapter<T> {
    protected int layoutIds;
    public Map<Integer, onViewClickLister> canClickItem;

    public BaseAbsListAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.layoutIds = layoutId;
    }

    /**
     * Appends after the current last item and redraws the list once.
     */
    public void addAll(List<T> valuse) {
        int startIndex = mDatas.size();
        mDatas.addAll(startIndex, valuse);
        notifyDataSetChanged();
    }

    /**
     * 这里处理一下listVIew View Holder 的问题;
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutIds, position);
        convert(holder, getItem(position));
        bindInViewListener(holder.getConvertView(), position, mDatas.get(position));
        return holder.getConvertView();
    }

    protected String getString(int stringid, Object... value) {
        return mContext.getString(stringid, value);
    }

    protected String getString(int stringid) {
        return mContext.getString(stringid);
    }

    /**
     * Ids missing from the row layout, or mapped to null, are skipped; a listener set here
     * replaces any earlier one on the same child view.
     */
    protected void bindInViewListener(final View itemV, final Integer position, final T valuesMap) {
        if (canClickItem != null) {
            for (Integer key : canClickItem.keySet()) {
                View inView = itemV.findViewById(key);
                final onViewClickLister inviewListener = canClickItem.get(key);
                if (inView != null && inviewListener != null) {
                    inView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inviewListener.OnClick(valuesMap, position, v, itemV);
                        }
                    });
                }

            }
        }
    }

    /**
     * The map is created on first use; a second call with the same id replaces the earlier
     * listener, and the change takes effect on rows bound after the call.
     */
    public void setOnInViewClickListener(Integer key, onViewClickLister inViewClickListener) {
        if (canClickItem == null)
            canClickItem = new HashMap<Integer, onViewClickLister>();
        canClickItem.put(key, inViewClickListener);
    }

    public interface onViewClickLister<T> {
        void OnClick(T data, int position, View view, View itemView);
    }

}
