/*
 * Recycler adapter for the user's comments on social posts, binding each CommentContent to an
 * item_mysocial_list row. convert fills the avatar, time, names and post text. It then styles the
 * read-state button in two passes: first from the read flag, then again when the comment is not a
 * reply. Reply comments get a prefix naming the replied-to user.
 */
package com.fenrovo.app.modules.user.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.CommentContent;
import com.fenrovo.app.common.base.BaseRecyclerViewAdapter;
import com.fenrovo.app.common.utils.ImageUtils;
import com.fenrovo.app.common.utils.TimeUtils;
import com.fenrovo.app.view.text.WeiboTextView;
import com.zhy.base.adapter.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyCommentSocialAdapter extends BaseRecyclerViewAdapter<CommentContent> {
    /**
     * This value of the read flag means unread; any other value is treated as read.
     */
    private static final int NOT_READ = 0;

    public MyCommentSocialAdapter(Context context, List<CommentContent> datas) {
        super(context, R.layout.item_mysocial_list, datas);
    }

    @Override
    public void convert(ViewHolder holder, CommentContent commentContent) {
        View rootView = holder.getConvertView();
        CircleImageView imgCommethead = (CircleImageView) rootView.findViewById(R.id.imgCommethead);
        TextView textCreatTime = (TextView) rootView.findViewById(R.id.textCreatTime);
        WeiboTextView textCommentContent = (WeiboTextView) rootView.findViewById(R.id.textCommentContent);
        WeiboTextView textReplyCommentContent = (WeiboTextView) rootView.findViewById(R.id.textReplyCommentContent);
        WeiboTextView postContent = (WeiboTextView) rootView.findViewById(R.id.postContent);
        TextView btnRnd = (TextView) rootView.findViewById(R.id.btnRnd);
        TextView replyName = (TextView) rootView.findViewById(R.id.replyName);
        TextView name = (TextView) rootView.findViewById(R.id.name);
        ImageUtils.loadUserHeader(mContext, commentContent.getPost_inuser_headicon(), imgCommethead);
        textCreatTime.setText(TimeUtils.format(commentContent.getPost_comment_indate()));
        name.setText(commentContent.getPost_inuser_name());
        replyName.setText("@" + commentContent.getReply_post_inuser_name());
        // With a title, the post shows as a hashtag-wrapped title followed by the content; for
        // example, title "A" and content "b" give "#A#b". With an empty or null title, only the
        // content shows.
        postContent.setText(TextUtils.isEmpty(commentContent.getPost_title()) ?
                commentContent.getPost_content() : "#" + commentContent.getPost_title() + "#" + commentContent.getPost_content());
        // Unread rows get a red mark-as-read label on a highlighted background; read rows get
        // plain secondary-coloured text on a transparent background.
        if (commentContent.getPost_comment_isread() == NOT_READ) {
            btnRnd.setText("标为已读");
            btnRnd.setTextColor(Color.parseColor("#DE3102"));
            btnRnd.setBackgroundResource(R.drawable.isread_light_moment);
        } else {
            btnRnd.setText("已读");
            btnRnd.setTextColor(ContextCompat.getColor(btnRnd.getContext(), R.color.secend_color_text));
            btnRnd.setBackgroundResource(R.color.transparent);
        }
        // Because this runs after the read-state block, a comment with no reply id ends up with a
        // blank, unhighlighted button whatever its read flag says.
        if (TextUtils.isEmpty(commentContent.getPost_comment_reply_id())) {
            textCommentContent.setText(commentContent.getPost_comment_content());
            btnRnd.setText("");
            btnRnd.setTextColor(ContextCompat.getColor(btnRnd.getContext(), R.color.secend_color_text));
            btnRnd.setBackgroundResource(R.color.transparent);
        } else {
            // A reply shows the reply marker, @ and the replied-to name, a space-colon separator,
            // then the comment text.
            StringBuffer buffer = new StringBuffer();
            buffer.append("回复 @")
                    .append(commentContent.getReply_post_inuser_name())
                    .append(" :")
                    .append(commentContent.getPost_comment_content());
            textCommentContent.setText(buffer.toString());
        }
    }
}
