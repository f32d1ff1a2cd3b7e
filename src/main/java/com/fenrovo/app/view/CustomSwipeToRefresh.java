/*
 * Keeps pull-to-refresh from taking horizontal swipes. Once a gesture moves sideways past the
 * touch slop, this layout refuses to intercept for the rest of that gesture, so its children keep
 * the events.
 */
package com.fenrovo.app.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * description: 解决下拉刷新与横向滑动事件冲突的问题
 */
public class CustomSwipeToRefresh extends SwipeRefreshLayout {

    private float mPrevX;

    /**
     * The platform's minimum movement that counts as a drag, scaled for screen density.
     */
    private int mTouchSlop;

    private boolean mDeclined;

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean allowed = false;

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // 记录起始位置
                mPrevX = MotionEvent.obtain(event).getX();
                mDeclined = false; // 解锁重置
                break;

            case MotionEvent.ACTION_MOVE:
                // 判断是横向滑动还是竖向滑动
                final float eventX = event.getX();
                float xDiff = Math.abs(eventX - mPrevX);

                // 已锁定，或X轴移动距离超过阈值
                if (mDeclined || xDiff > mTouchSlop) {
                    mDeclined = true; // 锁定，表示不允许下拉刷新横向滑动
                    // Returning false leaves the event with the children. The latch holds until
                    // the next ACTION_DOWN, so a later vertical move in the same gesture cannot
                    // start a refresh.
                    return allowed;
                }
        }

        // ACTION_DOWN always reaches the parent so it can track the gesture. For example, with a
        // slop of 8 px, a 5 px sideways move still lets the refresh logic decide.
        allowed = super.onInterceptTouchEvent(event);
        return allowed;

    }
}
