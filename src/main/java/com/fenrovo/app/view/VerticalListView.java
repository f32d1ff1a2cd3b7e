/*
 * A ListView that answers ObservableView's isTop and isBottom by checking whether it can still
 * scroll up or down.
 */
package com.fenrovo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 商品详情中可上下滑动的列表，报告是否滚到顶部/底部
 */
public class VerticalListView extends ListView implements ObservableView {

    public VerticalListView(Context context) {
        super(context);
    }

    public VerticalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isTop() {
        // canScrollVertically(-1) is false when nothing lies above. A list too short to scroll
        // therefore reports both top and bottom.
        return !canScrollVertically(-1);
    }

    @Override
    public boolean isBottom() {
        return !canScrollVertically(1);
    }
}
