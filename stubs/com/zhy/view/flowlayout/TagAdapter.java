// Replaces the flow-layout library's TagAdapter: the data of a TagFlowLayout, one tag view per item, and the positions to show selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private final Set<Integer> mSelectedList = new HashSet<>();
    /**
     * The layout showing this adapter, set by TagFlowLayout.setAdapter.
     */
    transient TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public TagAdapter(T[] datas) {
        mTagDatas = new ArrayList<>(Arrays.asList(datas));
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Replaces the selection with these positions and redraws the layout.
     */
    public void setSelectedList(int... poses) {
        mSelectedList.clear();
        for (int pos : poses) {
            mSelectedList.add(pos);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreSelectedList() {
        return mSelectedList;
    }

    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.changeAdapter();
        }
    }
}
