/*
 * Adds range-exact list edits and per-child click listeners to the CommonAdapter base. insert,
 * remove, clear and addAll change mDatas in place and announce only the rows that changed.
 * Listeners registered by child view id in canClickItem are attached on every bind, after the base
 * class binds, to the child with that id in the row. Each click reports the row's item, its
 * position at bind time, the clicked child and the row view.
 */
package com.fenrovo.app.common.base;

import android.content.Context;
import android.view.View;

import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRecyclerViewAdapter<T> extends CommonAdapter<T> {
    public BaseRecyclerViewAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }


    public void insert(T value, int position) {
        // position may range from 0 to size; later items shift down by one.
        mDatas.add(position, value);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    public List<T> getValues() {
        return mDatas;
    }

    public void clear() {
        // The size is read before clear, which sets it to 0; 5 items give
        // notifyItemRangeRemoved(0, 5).
        int size = mDatas.size();
        mDatas.clear();
        notifyItemRangeRemoved(0, size);
    }

    protected String getString(int stringid, Object... value) {
        return mContext.getString(stringid, value);
    }

    protected String getString(int stringid) {
        return mContext.getString(stringid);
    }

    public void addAll(List<T> valuse) {
        // Appends at the end, e.g. 8 items plus 3 give notifyItemRangeInserted(8, 3).
        int startIndex = mDatas.size();
        mDatas.addAll(startIndex, valuse);
        notifyItemRangeInserted(startIndex, valuse.size());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Listeners are set again on every bind, so a recycled row reports its current item, not
        // an earlier one.
        bindInViewListener(holder.getConvertView(), position, mDatas.get(position));
    }

    /**
     * Maps a child view id to its listener; it stays null until the first registration.
     */
    public Map<Integer, onViewClickLister> canClickItem;


    public void bindInViewListener(View itemV, Integer position, final T valuesMap) {
        if (canClickItem != null) {
            for (Integer key : canClickItem.keySet()) {
                View inView = itemV.findViewById(key);
                final onViewClickLister inviewListener = canClickItem.get(key);
                // Ids that a row layout lacks are skipped.
                if (inView != null && inviewListener != null) {
                    inView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inviewListener.OnClick(valuesMap, position, v,itemV);
                        }
                    });
                }
            }
        }
    }

    public void setOnInViewClickListener(Integer key,onViewClickLister inViewClickListener) {
        if (canClickItem == null) {
            canClickItem = new HashMap<>();
        }
        // Registering the same id again replaces the earlier listener.
        canClickItem.put(key,inViewClickListener);
    }

    public interface onViewClickLister<T>{
        void OnClick(T data,int position,View view,View itemView);
    }
}
