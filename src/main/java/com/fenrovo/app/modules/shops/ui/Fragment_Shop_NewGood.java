/*
 * Newest-goods tab. It shows a two-column RecyclerView grid of ShopsAllGoods items inside a
 * SwipeRefreshLayout. onCreateView builds the list, configures the refresh spinner and registers
 * this fragment as its refresh listener. A pull starts the spinner, which stops when hideProgress
 * is called; onRefresh itself loads nothing.
 */
package com.fenrovo.app.modules.shops.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.ShopsAllGoods;
import com.fenrovo.app.common.base.BaseFragment;
import com.fenrovo.app.modules.shops.ui.adapter.AllGoodsAdapter;

import java.util.ArrayList;

/**
 * 商家最新上架Fragment
 */

public class Fragment_Shop_NewGood extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView shopsNewGood;
    private SwipeRefreshLayout refreshLayout;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shop_newgood, container, false);
        shopsNewGood = (RecyclerView) rootView.findViewById(R.id.shops_newgood);
        // Looked up here so hideProgress can stop the spinner later; it stays null until
        // onCreateView has run.
        refreshLayout=(SwipeRefreshLayout)rootView.findViewById(R.id.refreshLayout);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        ArrayList<ShopsAllGoods> datas = new ArrayList<ShopsAllGoods>();
        ShopsAllGoods shops = new ShopsAllGoods();
        for (int i = 0; i < 3; i++) {
            shops.setName("中国人民大学中国就业研究所所长曾湘泉对于这一轮“去产能”所引发的隐形失业公开化问题非常关注" + i);
            datas.add(shops);
        }
        AllGoodsAdapter addressAdpter = new AllGoodsAdapter(getActivity(), datas);
        shopsNewGood.setLayoutManager(manager);
        shopsNewGood.setAdapter(new HeaderAndFooterRecyclerViewAdapter(addressAdpter));
        //设置下拉刷新时的颜色值,颜色值必须写在xml中
        refreshLayout.setColorSchemeResources(R.color.seagreen, R.color.colorAccent,
                R.color.chocolate, R.color.mediumvioletred);

        //设置SwipeRefreshLayout上下拉的位置
        refreshLayout.setProgressViewOffset(true, 0, 100);
        // Without this, a pull would show the spinner but never call onRefresh.
        refreshLayout.setOnRefreshListener(this);

        return rootView;
    }

    /**
     * Empty, so a pull only starts the spinner, and the list content is not changed.
     */
    @Override
    public void onRefresh() {

    }


    /**
     * BaseFragment's handling runs first, then the spinner stops; this needs onCreateView to have
     * run, or refreshLayout is still null.
     */
    @Override
    public void hideProgress() {
        super.hideProgress();
        refreshLayout.setRefreshing(false); // 取消刷新
    }
}
