/*
 * Shows three tabs for one product, with a PagerSlidingTabStrip bound to a ViewPager. The
 * "goodDetails" argument is JSON, which Gson turns into GoodDetails. MyPagerAdapter builds every
 * page at the start: two web fragments for the detail and parameter paths, and the review list for
 * the product ID. The pages sit in a LinkedHashMap keyed by tab title, and titles copies those
 * keys in insertion order, so position n maps to title n and to the fragment stored under that
 * title.
 */
package com.fenrovo.app.modules.good.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.GoodDetails;
import com.google.gson.Gson;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Fragment_GoodDetails_ViewPager extends Fragment {
    private Bundle bundle;
    /**
     * Owned by the outer fragment but refilled from scratch each time a MyPagerAdapter is
     * constructed.
     */
    private LinkedHashMap<String, Fragment> fragments;
    private GoodDetails details;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_good_details_viewpager, container, false);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        PagerSlidingTabStrip tab = (PagerSlidingTabStrip) view.findViewById(R.id.tab);

        String goodData = getArguments().getString("goodDetails");
        details = new Gson().fromJson(goodData, GoodDetails.class);
        // The adapter attaches its pages through the manager passed here; the tab strip reads
        // titles from it after setViewPager.
        viewPager.setAdapter(new MyPagerAdapter(getFragmentManager(), details));
        tab.setViewPager(viewPager);
        return view;
    }


    private class MyPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<String> titles;

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public MyPagerAdapter(FragmentManager fm, GoodDetails details) {
            super(fm);
            fragments = new LinkedHashMap<>();
            Bundle bundle;
            Fragment_GoodDetails_Standard fragment_GoodDetails_Standard;
            bundle = new Bundle();
            fragment_GoodDetails_Standard = new Fragment_GoodDetails_Standard();
            // newInstance discards the instance created above and sets an empty Bundle, which the
            // setArguments call below replaces with the url bundle.
            fragment_GoodDetails_Standard = fragment_GoodDetails_Standard.newInstance();
            // Only the path goes into the argument; the web fragment adds App.GOOD_IMG in front.
            bundle.putString("url",details.getCommodity_info().getCommodity_detail_path().toString());
            fragment_GoodDetails_Standard.setArguments(bundle);
            fragments.put("图文", fragment_GoodDetails_Standard);

            bundle = new Bundle();
            fragment_GoodDetails_Standard = new Fragment_GoodDetails_Standard();
            fragment_GoodDetails_Standard = fragment_GoodDetails_Standard.newInstance();
            bundle.putString("url",details.getCommodity_info().getCommodity_param_path().toString());
            fragment_GoodDetails_Standard.setArguments(bundle);
            fragments.put("规格", fragment_GoodDetails_Standard);

            Fragment_GoodDetails_TeleText teletext;

            bundle = new Bundle();
            teletext = new Fragment_GoodDetails_TeleText();
            String goodID = details.getCommodity_info().getCommodity_id().toString();
            // "goodID" is the key the review fragment reads in onCreateView.
            bundle.putString("goodID", goodID);
            teletext.setArguments(bundle);
            KLog.i("商品ID："+details.getCommodity_info().getCommodity_id().toString());
            fragments.put("评价", teletext);

            titles = new ArrayList<>();
            // Insertion order gives positions 0 "图文", 1 "规格", 2 "评价".
            titles.addAll(fragments.keySet());

        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for a position whose fragment the manager does
            // not already hold.
            return fragments.get(titles.get(position));
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
