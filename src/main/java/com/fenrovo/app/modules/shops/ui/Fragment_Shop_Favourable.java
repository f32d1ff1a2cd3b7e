/*
 * Promotions tab. It reuses the fragment_shop_newgood layout and fills its RecyclerView with a
 * two-column grid of ShopsAllGoods items. The items are shown through AllGoodsAdapter wrapped in a
 * header-and-footer adapter.
 */
package com.fenrovo.app.modules.shops.ui;

import android.os.Bundle;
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
 * 商家优惠活动Fragment
 */

public class Fragment_Shop_Favourable extends BaseFragment {
    private RecyclerView shopsNewGood;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shop_newgood, container, false);
        shopsNewGood = (RecyclerView) rootView.findViewById(R.id.shops_newgood);
        // A span count of 2 places items in pairs, so three items fill one full row and one cell
        // of a second row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        ArrayList<ShopsAllGoods> datas = new ArrayList<ShopsAllGoods>();
        ShopsAllGoods shops = new ShopsAllGoods();
        for (int i = 0; i < 3; i++) {
            shops.setName("中国人民大学中国就业研究所所长曾湘泉对于这一轮“去产能”所引发的隐形失业公开化问题非常关注" + i);
            datas.add(shops);
        }
        AllGoodsAdapter addressAdpter = new AllGoodsAdapter(getActivity(), datas);
        shopsNewGood.setLayoutManager(manager);
        // The wrapper lets header and footer views sit around the items supplied by
        // AllGoodsAdapter.
        shopsNewGood.setAdapter(new HeaderAndFooterRecyclerViewAdapter(addressAdpter));
        return rootView;
    }
}
