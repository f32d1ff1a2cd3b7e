/*
 * Shows a list of Favorites items inside a fragment. onCreateView binds the list and asks
 * FavoritesGoodsPresenterImpl for data, and the presenter hands the result back through the
 * getData(List) callback, which attaches a new Good_Favorite_Adapter. Tapping any row opens the
 * goods-detail screen.
 */
package com.fenrovo.app.modules.user.ui;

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

public class Activity_Browsinghistory extends BaseFragment<FavoritesGoodsPresenterImpl> implements FavoritesGoodsView {
    private boolean hasInited = false;
    /**
     * Built at field initialisation with this fragment as the view, so it can call getData back
     * once onCreateView has set collectshopslist.
     */
    FavoritesGoodsPresenterImpl mPresenter =
            new FavoritesGoodsPresenterImpl(this);
    private TextView collectnum;
    private View progressBar;
    private List<String> test;
    private List<Favorites> data;
    private Good_Favorite_Adapter adapter;
    private ListView collectshopslist;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_browsinghistory, container, false);
        collectshopslist = (ListView) rootView.findViewById(R.id.browsinghistory);
        collectnum = (TextView) rootView.findViewById(R.id.collect_num);
        data = new ArrayList<>();
        collectshopslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toDetails();
            }
        });
        // Requested only after the list view is bound, because the callback writes straight into
        // collectshopslist.
        mPresenter.getData();
        return rootView;
    }
    private void toDetails() {
        // No extra is added, so the detail screen is opened the same way whichever row was tapped.
        Intent intent =
                new Intent(getActivity(),Activity_GoodDetails.class);
        startActivity(intent);
    }
    @Override
    public void getData(List<Favorites> data) {
        // Each call builds a fresh adapter over the given list rather than updating the previous
        // one; the data field is left as it is.
        adapter = new Good_Favorite_Adapter(getActivity(), data);
        collectshopslist.setAdapter(adapter);
    }
}
