/*
 * Shows a topic's content by reusing the comment list screen, with its own title and a
 * TopicAdapter for the list.
 */
package com.fenrovo.app.modules.social.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.fenrovo.app.modules.social.ui.adp.TopicAdapter;

public class TopicActivity extends SocialCommentListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarTitle("话题内容");
    }


    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Builds the adapter only once, wraps it for header and footer support and attaches the
        // wrapper to socialList; later calls return the same adapter.
        if (adapter == null) {
            adapter = new TopicAdapter(getActivity(), commentContentList, socialBean);
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            socialList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        }
        return adapter;
    }


}
