/*
 * Hosts either the user's activity list or their social feed in a single container, chosen by the
 * launching intent's action. The chosen fragment is built for the current user id, and the toolbar
 * gets a matching title.
 */
package com.fenrovo.app.modules.user.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.modules.social.ui.ActivieListFragment;
import com.fenrovo.app.modules.social.ui.SocialHomeListFragment;

public class MySocialOrActiveListActivity extends BaseActivity {

    protected LinearLayout activityMySocialList;
    protected TextView textTitle;
    protected Toolbar toolbar;
    protected FrameLayout content;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        super.setContentView( R.layout.activity_my_social_list );

        initView();

        init();

    }

    private void init() {
        Fragment fg;
        // Any action other than this exact string, including a null action, falls through to the
        // social feed.
        if (  "我的活动".equals(getIntent().getAction() ) )
        {
            fg = ActivieListFragment.newInstanceInUser( User.getUid() );
            setToolBarTitle( "我的活动列表" );
        } else
        {
            fg = SocialHomeListFragment.instanceInUser( User.getUid() );
            setToolBarTitle( "我的动态" );
        }

        // When the activity is recreated, the fragment manager restores the fragment tagged user.
        // This check stops a second copy from being added on top of it.
        if ( getSupportFragmentManager().findFragmentByTag( "user" ) == null )
        {
            getSupportFragmentManager().beginTransaction().add( R.id.content , fg , "user" ).commit();
        }

    }


    private void initView() {
        textTitle = (TextView) findViewById(R.id.text_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        content = (FrameLayout) findViewById(R.id.content);
        activityMySocialList = (LinearLayout) findViewById(R.id.activity_my_social_list);
    }

}
