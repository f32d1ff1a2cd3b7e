/*
 * Hosts a SocialHomeListFragment created with argument 2 inside R.id.content, under a fixed
 * toolbar title.
 */
package com.fenrovo.app.modules.social.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.common.base.BaseActivity;

public class TopicListActivity extends BaseActivity {
    protected TextView textTitle;
    protected Toolbar toolbar;
    protected FrameLayout content;
    protected LinearLayout activityMySocialList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_my_social_list);
        initView();

        init();
    }

    private void init() {
        setToolBarTitle("话题列表");
        Fragment fg = SocialHomeListFragment.instanceSocial(2);
        // The tag check stops a second copy from being added next to a fragment the fragment
        // manager restored after recreation. In that case the newly created fragment is simply
        // never used.
        if (getSupportFragmentManager().findFragmentByTag("user") == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, fg, "user").commit();
        }
    }

    private void initView() {
        textTitle = ((TextView) findViewById(R.id.text_title));
        toolbar = ((Toolbar) findViewById(R.id.toolbar));
        content = ((FrameLayout) findViewById(R.id.content));
        activityMySocialList = ((LinearLayout) findViewById(R.id.activity_my_social_list));
    }
}
