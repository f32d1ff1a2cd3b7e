/*
 * Header row for a topic: the views are found once when the holder is built, and bind copies the
 * topic's title, comment count, poster name and content from a SocialBean into them.
 */
package com.fenrovo.app.modules.social.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.SocialBean;

public class TopicHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView erlloCount;
    public TextView topicPresion;
    public TextView contentText;
    public LinearLayout viewMain;
    public View rootView;

    public TopicHeaderViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View rootView) {
        title = (TextView) rootView.findViewById(R.id.titlePost);
        erlloCount = (TextView) rootView.findViewById(R.id.erlloCount);
        topicPresion = (TextView) rootView.findViewById(R.id.topicPresion);
        contentText = (TextView) rootView.findViewById(R.id.contentText);
        viewMain = (LinearLayout) rootView.findViewById(R.id.viewMain);
    }

    public void bind(SocialBean data) {
        // The title is wrapped in hash signs, so a title of "Travel" shows as "#Travel#"; a null
        // title shows as "#null#" through string concatenation.
        title.setText("#" + data.getPost_title() + "#");
        // The count and, on the next line, the user name are inserted into format string
        // resources, so the wording around them comes from the resource files.
        erlloCount.setText(itemView.getContext().getString(R.string.topic_errol_coutn, data.getPost_comment_num()));
        topicPresion.setText(itemView.getContext().getString(R.string.topic_post_user, data.getPost_inuser_name()));
        contentText.setText(data.getPost_content());
    }
}
