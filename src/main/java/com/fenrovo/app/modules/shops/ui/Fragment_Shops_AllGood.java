/*
 * All-goods tab. It shows ShopsAllGoods items in a RecyclerView laid out as a two-column grid,
 * with AllGoodsAdapter wrapped in a header-and-footer adapter. change swaps the grid for a
 * single-column list. The context saved in onCreateView is reused by change, so change must come
 * after the view is created.
 */
package com.fenrovo.app.modules.shops.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.ShopsAllGoods;
import com.fenrovo.app.common.base.BaseFragment;
import com.fenrovo.app.modules.shops.ui.adapter.AllGoodsAdapter;
import com.fenrovo.app.modules.shops.ui.adapter.AllGoods_Adapter;

import java.util.ArrayList;

/**
 * 商家所有商品Fragment
 */
public class Fragment_Shops_AllGood extends BaseFragment {
    private RecyclerView shopsallgood;
    private RecyclerView.LayoutManager mLayoutManager;
    private AllGoods_Adapter goods_adapter;
    private Context context;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shops_all_good, container, false);
        // Kept in a field because change builds its layout manager from it later.
        context = getActivity();
        shopsallgood = (RecyclerView) rootView.findViewById(R.id.shops_all_good);
        // Two spans per row, so items fill the grid in pairs.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        int height = getResources().getDimensionPixelSize(R.dimen.button_heiht);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                height);
        ArrayList<ShopsAllGoods> datas = new ArrayList<ShopsAllGoods>();
        ShopsAllGoods shops = new ShopsAllGoods();
        for (int i = 0; i < 3; i++) {
            shops.setName("中国人民大学中国就业研究所所长曾湘泉对于这一轮“去产能”所引发的隐形失业公开化问题非常关注" + i);
            datas.add(shops);
        }
        // The adapter receives the list built above; later changes to datas do not notify the
        // adapter here.
        AllGoodsAdapter addressAdpter = new AllGoodsAdapter(context, datas);
        shopsallgood.setLayoutManager(manager);
        shopsallgood.setAdapter(new HeaderAndFooterRecyclerViewAdapter(addressAdpter));
        return rootView;
    }

    /**
     * Replaces the grid with a vertical LinearLayoutManager. Each call creates a new manager. The
     * adapter is kept, so the same items reappear one per row.
     */
    public void change(View v) {
        mLayoutManager = new LinearLayoutManager(context);
        shopsallgood.setLayoutManager(mLayoutManager);
    }

    public void colligate(View view) {

    }

    public void onClick(View view) {
    }
}
