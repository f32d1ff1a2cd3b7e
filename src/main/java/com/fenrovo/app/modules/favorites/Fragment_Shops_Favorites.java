/*
 * Shows a favorited-shops list that is filled locally instead of loaded. onCreateView inflates the
 * layout, builds a one-item list from a fixed string and hands it to Shops_Favorite_Adapter. Every
 * row click opens the goods detail screen with no extras.
 */
package com.fenrovo.app.modules.favorites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.Estimate;
import com.fenrovo.app.modules.favorites.adapter.Shops_Favorite_Adapter;
import com.fenrovo.app.modules.good.ui.Activity_GoodDetails;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Shops_Favorites extends Fragment {

    private TextView collectnum;
    private ListView collectshopslist;
    private Shops_Favorite_Adapter adapter;
    private View progressBar;
    private boolean hasInited = false;
    private List<String> test;
    private List<Estimate> data;

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favorites_shops, container, false);
        collectshopslist = (ListView) rootView.findViewById(R.id.collect_shops_list);
        collectnum = (TextView) rootView.findViewById(R.id.collect_num);

        data = new ArrayList<>();
        // This fixed text becomes the only row the list shows.
        String text = "萨卡积分卡兰卡哈嘎哈个个行情破位后";
        test = new ArrayList<>();
        test.add(text);

        // The adapter gets the string list test, not the Estimate list data, so the list has
        // exactly one row.
        collectshopslist.setAdapter(new Shops_Favorite_Adapter(getActivity(), test));
        collectshopslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position and id are ignored, so each row opens the same screen.
                toDetails();
            }
        });
        return rootView;
    }

    private void toDetails() {
        Intent intent = new Intent(getActivity(), Activity_GoodDetails.class);
        startActivity(intent);
    }

}
