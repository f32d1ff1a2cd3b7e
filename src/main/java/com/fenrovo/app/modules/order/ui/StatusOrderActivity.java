/*
 * Shows the order list for a single status in a screen whose toolbar title and status both come
 * from intent extras. onCreate reuses an OrderListFragment already attached to the content
 * container, or otherwise creates one with newInstance(status) and adds it. onResume marks that
 * fragment visible each time, and onDestroy removes every sticky EventBus event.
 */
package com.fenrovo.app.modules.order.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import com.fenrovo.app.R;
import com.fenrovo.app.common.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class StatusOrderActivity extends BaseActivity {
    public static final String KEY_STATUS = "_STATUS";
    public static final String KEY_TITLE = "_TILTE";


    private FrameLayout content;
    private OrderListFragment fg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_order);
        content = (FrameLayout) findViewById(R.id.content);
        String title = getIntent().getStringExtra(KEY_TITLE);
        String status = getIntent().getStringExtra(KEY_STATUS);
        setToolBarTitle(title);
        // Looking the fragment up first avoids adding a second copy when the activity is recreated
        // and the fragment manager has restored the old one.
        fg = (OrderListFragment) getSupportFragmentManager().findFragmentById(content.getId());
        if (fg == null) {
            fg = OrderListFragment.newInstance(status);
            getSupportFragmentManager().
                    beginTransaction().
                    add(content.getId(), fg).commit();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; fg is always set by now because onCreate either found the fragment
        // or created it.
        fg.setUserVisibleHint(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Clears all sticky events, not just those this screen used, so none remain after it
            // closes.
            EventBus.getDefault().removeAllStickyEvents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
