/*
 * Adds only the one- and two-argument constructors to CustomSwipeToRefresh, and the one-argument
 * form passes null attributes, so all behaviour comes from that parent.
 */
package com.fenrovo.app.view.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.fenrovo.app.view.CustomSwipeToRefresh;

/**
 * 内含 ViewPager/轮播图的下拉刷新：横向拖动不触发刷新（见 CustomSwipeToRefresh）
 */
public class VpSwipeRefreshLayout extends CustomSwipeToRefresh {

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
