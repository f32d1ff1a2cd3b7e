/*
 * Variant of GoodListActivity that builds its list from GoodListFragment.getInstance(2). initView
 * hides the goods class list and stretches the content area to fill the whole FlexLayout.
 */
package com.fenrovo.app.modules.good.ui;

import android.view.View;
import android.view.ViewGroup;

import com.github.mmin18.widget.FlexLayout;

public class WDGoodListActivity extends GoodListActivity {
    @Override
    protected GoodListFragment initGoodListFragment() {
        return GoodListFragment.getInstance(2);
    }

    @Override
    protected void initView() {
        listgoodclass.setVisibility(View.GONE);
        content.setLayoutParams(new FlexLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
