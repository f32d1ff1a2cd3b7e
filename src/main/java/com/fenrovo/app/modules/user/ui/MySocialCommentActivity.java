/*
 * Sets the layout and toolbar title, then puts a SocialCommentListFragment into the content
 * container under the tag comment.
 */
package com.fenrovo.app.modules.user.ui;

import android.os.Bundle;

import com.fenrovo.app.R;
import com.fenrovo.app.common.base.BaseActivity;

/**
 * Hosts the logged-in user's community comment list (SocialCommentListFragment).
 */
public class MySocialCommentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_social_comment);
        setToolBarTitle("社区评论");
        // Runs only on a first start. After recreation the fragment manager restores the fragment,
        // and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new SocialCommentListFragment(), "comment").commit();
        }
    }
}
