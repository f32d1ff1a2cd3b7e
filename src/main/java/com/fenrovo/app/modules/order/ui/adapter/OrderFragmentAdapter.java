package com.fenrovo.app.modules.order.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenrovo.app.bean.OrderTab;
import com.fenrovo.app.modules.order.ui.OrderListFragment;

import java.util.List;

public class OrderFragmentAdapter extends FragmentStatePagerAdapter {

    List<OrderTab> listTabs;

    public OrderFragmentAdapter(FragmentManager fm, List<OrderTab> listTabs) {
        super(fm);
        this.listTabs = listTabs;
    }

    @Override
    public Fragment getItem(int i) {
        // The pager calls this only when it needs a new page, and each call builds a fresh list
        // fragment for that tab's status.
        return OrderListFragment.newInstance(listTabs.get(i).getStatus());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listTabs.get(position).getName();
    }

    @Override
    public int getCount() {
        return listTabs.size();
    }
}
