/*
 * A pager that shows one view for each item of a plain Adapter by wrapping it in an inner
 * PagerAdapter. It reports page switches and scroll positions to a FlowIndicator. Adapter data
 * changes reach the pager through a registered observer. While the pager is attached and auto flow
 * is on, a posted runnable moves to the next page every FLOW_INTERVAL ms, wrapping to the first.
 */
package com.fenrovo.app.view.viewflow;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * 横向翻页的轮播：每页一个 Adapter 视图，翻页和滚动通知 FlowIndicator。
 * 默认每隔几秒自动翻页，stopAutoFlowTimer() 后停止。
 */
public class ViewFlow extends ViewPager {
    private static final long FLOW_INTERVAL = 3000;
    private Adapter mAdapter;
    private Pages mPages;
    private FlowIndicator mIndicator;
    /**
     * Cleared for good by stopAutoFlowTimer; once it is false, restartFlow posts nothing.
     */
    private boolean mAutoFlow = true;

    public interface ViewSwitchListener {
        /**
         * 切换到第 position 页；view 为该页视图（尚未创建时为 null）
         */
        void onSwitched(View view, int position);
    }

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Rebuilds the pages, then reports the current page so the indicator can recount and
            // redraw.
            mPages.notifyDataSetChanged();
            notifySwitched();
        }

        @Override
        public void onInvalidated() {
            // An invalidation is treated the same as a change.
            onChanged();
        }
    };

    private final Runnable mFlow = new Runnable() {
        @Override
        public void run() {
            int count = mPages == null ? 0 : mPages.getCount();
            // Wraps to 0: on the last of 3 pages (index 2), the next is 0. With one page or none,
            // the runnable reposts without moving.
            if (count > 1) setCurrentItem((getCurrentItem() + 1) % count);
            postDelayed(this, FLOW_INTERVAL);
        }
    };

    private class Pages extends PagerAdapter {
        /**
         * Live page views keyed by position, so notifySwitched can hand the indicator the current
         * page's view.
         */
        final SparseArray<View> views = new SparseArray<>();

        @Override
        public int getCount() {
            // Pages is created only for a non-null adapter, so mAdapter is set whenever this is
            // called.
            return mAdapter.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // No convertView is passed, so the adapter builds a fresh view for each page.
            View view = mAdapter.getView(position, null, container);
            container.addView(view);
            views.put(position, view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // The entry is removed only if it still holds this view, because a newer view for the
            // same position may have replaced it after a data change.
            if (views.get(position) == object) views.remove(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page be destroyed and rebuilt on each
            // notifyDataSetChanged.
            return POSITION_NONE;
        }
    }

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifySwitched();
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        // Unregistering from the old adapter first stops its changes from reaching this pager.
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        mPages = adapter == null ? null : new Pages();
        if (adapter != null) adapter.registerDataSetObserver(mObserver);
        super.setAdapter(mPages);
        notifySwitched();
        // Resets the timer, so the first automatic flip comes a full interval after the new
        // adapter is set.
        restartFlow();
    }

    public void setFlowIndicator(FlowIndicator flowIndicator) {
        mIndicator = flowIndicator;
        // The indicator must not be null. It gets this pager at once so it can read the page
        // count.
        mIndicator.setViewFlow(this);
    }

    public void stopAutoFlowTimer() {
        mAutoFlow = false;
        removeCallbacks(mFlow);
    }

    private void restartFlow() {
        removeCallbacks(mFlow);
        // Posts only while attached; onAttachedToWindow calls this again to start the timer at
        // that point.
        if (mAutoFlow && mPages != null && getWindowToken() != null) postDelayed(mFlow, FLOW_INTERVAL);
    }

    private void notifySwitched() {
        if (mIndicator == null) return;
        int position = getCurrentItem();
        // The view is null when the current page has not been instantiated yet.
        mIndicator.onSwitched(mPages == null ? null : mPages.views.get(position), position);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Every scroll is forwarded, so the indicator follows the finger between pages.
        if (mIndicator != null) mIndicator.onScrolled(l, t, oldl, oldt);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartFlow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending flip is removed on detach; onAttachedToWindow posts it again on reattach.
        removeCallbacks(mFlow);
        super.onDetachedFromWindow();
    }
}
