/*
 * Holds the views of one comment row and turns taps on its reply button or avatar into a
 * SocialCommentClickEvent posted on the default EventBus. The comment is not kept in a field; it
 * is read back from the row's tag when a tap happens, so the tag must already hold a
 * CommentContent by then.
 */
package com.fenrovo.app.modules.social.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.CommentContent;
import com.fenrovo.app.common.event.SocialCommentClickEvent;

import org.greenrobot.eventbus.EventBus;

public class CommentContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView userName;
    public TextView time;
    public TextView text;
    public ImageView headImg;
    public TextView btnRely;
    public CommentContentViewHolder(View itemView) {
        super(itemView);
        userName = (TextView) itemView.findViewById(R.id.name);
        time = (TextView) itemView.findViewById(R.id.textCreatTime);
        text = (TextView) itemView.findViewById(R.id.textCommentContent);
        headImg = (ImageView) itemView.findViewById(R.id.imgCommethead);
        btnRely = (TextView) itemView.findViewById(R.id.btnRely);
        // Both clickable views share one handler; subscribers tell them apart by the view carried
        // in the event.
        btnRely.setOnClickListener(this);
        headImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The cast throws ClassCastException if the tag holds another type, while a null tag is
        // passed on as a null comment.
        EventBus.getDefault().post(new SocialCommentClickEvent(v, (CommentContent) itemView.getTag()));
    }
}
