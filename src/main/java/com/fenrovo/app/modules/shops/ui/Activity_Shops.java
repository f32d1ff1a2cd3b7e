/*
 * Shows a shop page: a ViewPager with four fragment tabs, titled by a PagerSlidingTabStrip, plus a
 * drawer holding a short list of entries. onCreate inflates the layout, attaches the pager adapter
 * and binds the tab strip to the pager, then initRightLayout fills the drawer list. Tapping a
 * drawer entry opens the goods search result screen. onClick sends the call and shops_details
 * views to the contact and details screens.
 */
package com.fenrovo.app.modules.shops.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.fenrovo.app.R;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.modules.good.ui.SearchResGoodListActivity;
import com.fenrovo.app.modules.shops.ui.adapter.ShopTypeAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class Activity_Shops extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    /**
     * Filled by ShopsPagerAdapter's constructor; its insertion order fixes the order of the tabs.
     */
    private LinkedHashMap<String,Fragment> fragments;
    private TextView shops_details;
    private TextView call;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shops);
        viewPager = (ViewPager) findViewById(R.id.shops_pager);
        shops_details = (TextView) findViewById(R.id.shops_details);
        PagerSlidingTabStrip tab = (PagerSlidingTabStrip) findViewById(R.id.shops_tab);
        // The adapter is attached before tab.setViewPager, because the strip reads page titles and
        // count from the pager's adapter.
        viewPager.setAdapter(new ShopsPagerAdapter(getSupportFragmentManager()));
        call=(TextView)findViewById(R.id.call);
        shops_details = (TextView) findViewById(R.id.shops_details);
        tab.setViewPager(viewPager);
        // Must be looked up before initRightLayout, which registers a listener on the drawer.
        mDrawerLayout=(DrawerLayout) findViewById(R.id.drawer_layout);
        initRightLayout();
        // setDrawerListener keeps one listener only, so this one replaces the logging listener
        // installed just before by initRightLayout.
        mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener(){
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

            }
        });

    }
    /**
     * Shows the three strings of str in the drawer list with the platform's simple_list_item_1 row
     * layout and installs the item click handler and a logging drawer listener.
     */
    public void initRightLayout(){
        mDrawerList=(ListView)findViewById(R.id.list_classify);
        List<String> data=new ArrayList<String>();
        ShopTypeAdapter typeadapter=new ShopTypeAdapter(this,data);
        String[] str={"item1","item2","item3"};
        ArrayAdapter<String > adapter=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,str);
        mDrawerList.setAdapter(adapter);
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The intent carries no extras, so every position opens the same screen; the
                // position is only logged.
                Intent intent=new Intent(Activity_Shops.this, SearchResGoodListActivity.class);
                startActivity(intent);
                Log.i("菜单","菜单："+position);
            }
        });

        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            /**
             * 当抽屉滑动状态改变的时候被调用
             */
            public void onDrawerStateChanged(int newState) {
                Log.i("drawer","drawer的状态："+newState);

            }

            @Override
            /**
             * 当抽屉被滑动的时候调用此方法
             * arg1 表示 滑动的幅度（0-1）
             */
            public void onDrawerSlide(View arg0, float arg1) {
                Log.i("drawer",""+arg1);
            }

            @Override
            /**
             *  当一个抽屉被完全打开的时候被调用
             */
            public void onDrawerOpened(View arg0) {
                Log.i("drawer","抽屉被完全打开了！");
            }

            @Override
            /**
             * 当一个抽屉完全关闭的时候调用此方法
             */
            public void onDrawerClosed(View arg0) {
                Log.i("drawer","抽屉被完全关闭了！");
            }
        });
    }


    /**
     * Runs only for views that have this activity set as their click listener; any id other than
     * call or shops_details does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call:
                toCall();
                break;
            case R.id.shops_details:
                toDetails();
                break;
        }
    }

    private void toCall() {
        Intent intent = new Intent(Activity_Shops.this, Activity_Shops_Cantact.class);
        startActivity(intent);
    }

    private void toDetails() {
        Intent intent = new Intent(Activity_Shops.this, Activity_Shops_Details.class);
        startActivity(intent);
    }

    /**
     * Builds the four tab fragments once, in its constructor, and stores them in the activity's
     * fragments map. titles copies the map keys in insertion order, so page n uses title n and the
     * fragment stored under that title.
     */
    private class ShopsPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<String> titles;

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public ShopsPagerAdapter(FragmentManager fm) {
            super(fm);
            // Overwrites the activity's map each time an adapter is built, so the map always
            // belongs to the latest adapter.
            fragments = new LinkedHashMap<String,Fragment>();
            fragments.put("商家首页",new Fragment_Shops_HotGood());
            fragments.put("全部商品",new Fragment_Shops_AllGood());
            fragments.put("最新上架",new Fragment_Shop_NewGood());
            fragments.put("优惠活动",new Fragment_Shop_Favourable());
            titles = new ArrayList<>();
            // A LinkedHashMap key set iterates in insertion order; for example, titles.get(2) is
            // the third key put, which maps to Fragment_Shop_NewGood.
            titles.addAll(fragments.keySet());
        }

        @Override
        public Fragment getItem(int position) {
            // Valid positions are 0 to 3; the title at that position is the key used to find the
            // fragment.
            return fragments.get(titles.get(position));
        }

        @Override
        public int getCount() {
            // Four, the number of entries put into the map.
            return fragments.size();
        }
    }
}
