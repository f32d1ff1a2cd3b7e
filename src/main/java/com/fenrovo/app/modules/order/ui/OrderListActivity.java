/*
 * Builds a tabbed order list. Each entry of the orderTab string array is split on a colon into an
 * OrderTab. A ViewPager adapter builds the pages from these tabs, and the tabs are labelled with a
 * custom view. The starting tab comes from the "index" intent extra. When the screen is destroyed,
 * all sticky EventBus events are removed.
 */
package com.fenrovo.app.modules.order.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.OrderTab;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.modules.order.ui.adapter.OrderFragmentAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OrderListActivity extends BaseActivity {

    private TabLayout tabs;
    private ViewPager viewpager;
    private Toolbar toolbar;

    private String[] orderTabs;
    private ArrayList<OrderTab> tabsData = new ArrayList<>();
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);

        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tabs = (TabLayout) findViewById(R.id.tabs);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initData();
        init();
    }

    private void initData() {
        orderTabs = getResources().getStringArray(R.array.orderTab);
        index = getIntent().getIntExtra("index", 0);
    }

    private void init() {
        for (String orderTab : orderTabs) {
            // An entry with no colon leaves only one part, so paragms[1] throws
            // ArrayIndexOutOfBoundsException.
            String[] paragms = orderTab.split(":");
            OrderTab tb = new OrderTab(paragms[0], paragms[1]);
            tabsData.add(tb);
            TextView view = (TextView) getLayoutInflater().inflate(R.layout
                    .item_tab_order, null);
            view.setText(tb.getName());
            tabs.addTab(tabs.newTab().setText(tb.getName()).setCustomView(view));
        }
        // Up to three pages on each side of the current one are kept alive instead of being
        // recreated.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(new OrderFragmentAdapter(getSupportFragmentManager(),
                tabsData));
        // setupWithViewPager removes the existing tabs and rebuilds them from the adapter, which
        // drops the custom views added above. The loop below puts them back, one per tab, by
        // position.
        tabs.setupWithViewPager(viewpager);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView view = (TextView) getLayoutInflater().inflate(R.layout
                    .item_tab_order, null);
            view.setText(tabsData.get(i).getName());
            tabs.getTabAt(i).setCustomView(view);
        }
        // The tab from the intent (default 0) is opened without a scroll animation.
        viewpager.setCurrentItem(index, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // This clears the sticky order and refund events posted by the details screen, along
            // with any other sticky events, so later subscribers do not receive them. A failure is
            // only printed.
            EventBus.getDefault().removeAllStickyEvents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
