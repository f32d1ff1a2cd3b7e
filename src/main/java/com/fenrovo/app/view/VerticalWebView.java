/*
 * A WebView that reports through ObservableView whether its page is scrolled to the top or the
 * bottom.
 */
package com.fenrovo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 商品详情中可上下滑动的网页，报告是否滚到顶部/底部
 */
public class VerticalWebView extends WebView implements ObservableView {

    public VerticalWebView(Context context) {
        super(context);
    }

    public VerticalWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isTop() {
        // A negative direction checks upward scrolling. A page shorter than the view reports true
        // for both isTop and isBottom.
        return !canScrollVertically(-1);
    }

    @Override
    public boolean isBottom() {
        return !canScrollVertically(1);
    }
}
