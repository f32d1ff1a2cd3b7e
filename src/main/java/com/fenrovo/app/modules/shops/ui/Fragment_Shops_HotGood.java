/*
 * Home tab of the shop page. It inflates fragment_shops_home, finds the hot-goods GridView and the
 * banner image, then getData fills the grid with a one-item list of strings through
 * HotShopsAdapter.
 */
package com.fenrovo.app.modules.shops.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.fenrovo.app.R;
import com.fenrovo.app.common.base.BaseFragment;
import com.fenrovo.app.modules.good.ui.adapter.HotShopsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 热销商品Fragment
 */
public class Fragment_Shops_HotGood extends BaseFragment {
    private GridView hotshops;
    private ImageView bannericonshops;
    private List<String> test;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shops_home, container, false);
        hotshops = (GridView) rootView.findViewById(R.id.hot_shops);
        bannericonshops=(ImageView)rootView.findViewById(R.id.banner_icon_shops);

        // Runs after hotshops is looked up, because getData sets its adapter.
        getData();
        return rootView;
    }
    /**
     * Each call creates a new one-element list and a new adapter, replacing whatever the grid
     * showed before.
     */
    private void getData(){
        String str="【官方正品】君乐宝奶粉3段 超级金装婴儿奶粉三段牛奶粉800g*6罐";
        test=new ArrayList<String>();
        test.add(str);
         hotshops.setAdapter(new HotShopsAdapter(getActivity(),test));
    }

}
