/*
 * Shows the user's favorited goods in a ListView. onCreateView inflates the layout, wires item
 * clicks and asks the presenter to load. The presenter later calls getData back with the list.
 * Each getData call builds a fresh Good_Favorite_Adapter and swaps it into the list view, and
 * tapping any row opens the goods detail screen.
 */
package com.fenrovo.app.modules.favorites;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.Favorites;
import com.fenrovo.app.common.base.BaseFragment;
import com.fenrovo.app.modules.favorites.adapter.Good_Favorite_Adapter;
import com.fenrovo.app.modules.favorites.presenter.FavoritesGoodsPresenterImpl;
import com.fenrovo.app.modules.favorites.view.FavoritesGoodsView;
import com.fenrovo.app.modules.good.ui.Activity_GoodDetails;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Good_Favorite extends BaseFragment<FavoritesGoodsPresenterImpl> implements FavoritesGoodsView {

    private TextView collectnum;
    private ListView collectshopslist;
    private Good_Favorite_Adapter adapter;
    private View progressBar;
    private boolean hasInited = false;
    private List<String> test;
    private List<Favorites> data;
    /**
     * The presenter is created with this fragment as its view, so its results come back to getData
     * here.
     */
    FavoritesGoodsPresenterImpl mPresenter = new FavoritesGoodsPresenterImpl(this);

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_favorites_goods, container, false);
        collectshopslist = (ListView) rootView.findViewById(R.id.collect_shops_list);
        collectnum = (TextView) rootView.findViewById(R.id.collect_num);

        data = new ArrayList<>();

        collectshopslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is not used, so every row leads to the same detail screen.
                toDetails();
            }
        });
        mPresenter.getData();
        return rootView;
    }

    private void toDetails() {
        Intent intent = new Intent(getActivity(), Activity_GoodDetails.class);
        // Started without extras, so the detail screen gets nothing that identifies the tapped
        // item.
        startActivity(intent);
    }


    @Override
    public void getData(List<Favorites> data) {
        adapter = new Good_Favorite_Adapter(getActivity(), data);
        collectshopslist.setAdapter(adapter);
    }
}
