/*
 * Runs a paged list screen on top of a list presenter. onCreateView inflates the subclass layout
 * once and caches it, then iniobject wires the optional swipe layout, the RecyclerView, dividers,
 * a footer-wrapping adapter and an endless scroll listener, and starts the first REFRESH request.
 * The presenter answers through renderList, nodata and stopLoad, which replace or extend datas and
 * notify getAdapter(). The isload flag, set from page size and end signals, decides whether
 * reaching the bottom asks for the NEXT page or shows the end footer.
 */
package com.fenrovo.app.common.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cundong.loading.LoadingFooter;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.utils.RecyclerViewStateUtils;
import com.fenrovo.app.R;
import com.fenrovo.app.common.conf.Const;
import com.fenrovo.app.common.conf.LOAD_TYPE;
import com.fenrovo.app.common.conf.LoadErroStatus;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<T extends BaseListPresenter, D> extends BaseFragment<T> implements IBaseListView<D>, SwipeRefreshLayout.OnRefreshListener {
    protected View rootView = null;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shared with the presenter through getData; renderList edits this list in place and only
     * notifies getAdapter(), so rows change only if that adapter reads this same list.
     */
    protected List<D> datas = new ArrayList<D>();
    /**
     * True while another page may exist. For example, if Const._REQUEST_CONNT were 10, a 10-item
     * page sets it true and a 7-item page sets it false.
     */
    private boolean isload = false;

    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;

    protected abstract int getlayoutId();

    protected abstract void init(View rootView);


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view is returned on later calls, so init, iniobject and the first load run
        // only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(getlayoutId(), container, false);
            init(rootView);
            iniobject();
        }
        return rootView;
    }

    protected void iniobject() {
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefres);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        // The list must use the id android.R.id.list, otherwise setup stops with a
        // RuntimeException.
        recyclerView = (RecyclerView) rootView.findViewById(android.R.id.list);
        if (recyclerView == null) {
            throw new RuntimeException("请设置列表id为android.R.id.list");
        }
        if(!(recyclerView instanceof RecyclerView)){
            throw new RuntimeException("列表控件只能使用RecyclerView");
        }
        // Layout manager and divider come from overridable hooks and are set before the adapter.
        recyclerView.setLayoutManager(getRecyclerViewLayoutManager());
        recyclerView.addItemDecoration(getItemDecoration());

        // RecyclerViewStateUtils sets its loading footer on this wrapper.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(getAdapter());
        recyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);

        recyclerView.addOnScrollListener(new ScrollListener());
        // Runs last so the first request starts only after the adapter and scroll listener are
        // attached.
        initAction();
    }

    protected void initAction() {
        // Shows the spinner, then asks for the first page with getparams(); onRefresh reuses this
        // path.
        swipeRefreshLayout.setRefreshing(true);
        mPresenter.list(getparams(), LOAD_TYPE.REFRESH);
    }

    protected RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void renderList(List<D> data, LOAD_TYPE type) {
        // A full page means more may follow; a shorter page ends paging.
        isload = data.size() >= Const._REQUEST_CONNT;
        if (type == LOAD_TYPE.REFRESH) {
            // REFRESH replaces the contents. Any other type appends and announces only the new
            // range, e.g. 20 items plus 10 gives notifyItemRangeInserted(20, 10), then resets the
            // footer so the next scroll to the end can load again.
            datas.clear();
            datas.addAll(data);
            getAdapter().notifyDataSetChanged();
        } else {
            int startIndex = datas.size();
            datas.addAll(startIndex, data);
            getAdapter().notifyItemRangeInserted(startIndex, data.size());
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        }
        // The spinner stops for both refresh and append.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void nodata(LoadErroStatus status, LOAD_TYPE type) {
        if (type == LOAD_TYPE.REFRESH) {//没有数据
            // A REFRESH that reports LOAD_END empties the list and stops paging; any other status
            // keeps the current items and leaves paging on so a later scroll can retry.
            if (status == LoadErroStatus.LOAD_END) {
                isload = false;
                datas.clear();
                getAdapter().notifyDataSetChanged();
            } else {
                isload = true;
            }
        } else if (type == LOAD_TYPE.NEXT) {
            // For NEXT only LOAD_END stops paging; the footer goes back to Normal in every case so
            // the scroll listener no longer sees Loading.
            if (LoadErroStatus.LOAD_END == status) {
                isload = false;
            }
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        }
    }

    @Override
    public List<D> getData() {
        return datas;
    }

    @Override
    public void stopLoad(LOAD_TYPE type) {
        // Only the spinner stops; the footer state is left as it is.
        if(swipeRefreshLayout!=null) {swipeRefreshLayout.setRefreshing(false);}
    }

    @Override
    public void onRefresh() {
        initAction();
    }

    protected void loadMore() {
        // Uses the same getparams() as a refresh, so any page position has to come from
        // getparams() or the presenter.
        mPresenter.list(getparams(), LOAD_TYPE.NEXT);
    }

    private class ScrollListener extends EndlessRecyclerOnScrollListener {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);

            // Loading means a NEXT request is still out; returning here keeps a second one from
            // starting.
            if (state == LoadingFooter.State.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }

            // The footer shows Loading before the request goes out, so that an answer given at once
            // can reset it.
            if (isload) {
                // Const._REQUEST_CONNT is passed to the footer utility as the page size.
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, Const._REQUEST_CONNT, LoadingFooter.State.Loading, null);
                loadMore();
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, Const._REQUEST_CONNT, LoadingFooter.State.TheEnd, null);
            }
        }
    }

    /**
     * Divider color and thickness come from getDrividerColor and getDivider, which subclasses can
     * override.
     */
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getDrividerColor())
                .sizeResId(getDivider())
                .build();
    }

    protected int getDrividerColor() {
        return Color.parseColor("#eeeeee");
    }

    protected int getDivider() {
        return R.dimen.divider;
    }

    /**
     * Called on every update; it must return the same instance each time, since only the first one
     * is wrapped and set on the list.
     */
    public abstract RecyclerView.Adapter getAdapter();

    /**
     * Called again for every refresh and next-page request.
     */
    public abstract Res getparams();
}
