// Replaces the RecyclerView header/footer library's load-more listener: calls onLoadNextPage when the list is scrolled to its last item.
package com.cundong.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && isAtLastItem(recyclerView)) {
            onLoadNextPage(recyclerView);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && isAtLastItem(recyclerView)) {
            onLoadNextPage(recyclerView);
        }
    }

    private boolean isAtLastItem(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null || manager.getChildCount() == 0) {
            return false;
        }
        int last = manager instanceof LinearLayoutManager
                ? ((LinearLayoutManager) manager).findLastVisibleItemPosition()
                : manager.getPosition(manager.getChildAt(manager.getChildCount() - 1));
        return last >= manager.getItemCount() - 1;
    }

    /**
     * Called with the RecyclerView; may be called again while a page loads, so callers check the
     * footer state first.
     */
    public void onLoadNextPage(View view) {
    }
}
