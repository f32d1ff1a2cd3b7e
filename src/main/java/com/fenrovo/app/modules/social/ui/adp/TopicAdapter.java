/*
 * Lays out a topic screen: a topic header at position 0, then the topic's comments from position 1
 * on. When the first comment entry reports itself empty, a single placeholder row takes its place.
 * As in CommentAdapter, row types come from the position and bindings from the holder class. Here
 * only one fixed row comes before the comments, and for a topic post each comment line starts with
 * the topic title.
 */
package com.fenrovo.app.modules.social.ui.adp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.CommentContent;
import com.fenrovo.app.bean.SocialBean;
import com.fenrovo.app.bean.UserCenterData;
import com.fenrovo.app.common.utils.ImageUtils;
import com.fenrovo.app.common.utils.TimeUtils;
import com.fenrovo.app.modules.home.ui.viholder.EmptyViewHolder;
import com.fenrovo.app.modules.social.ui.holder.CommentContentViewHolder;
import com.fenrovo.app.modules.social.ui.holder.CommentTitleViewHolder;
import com.fenrovo.app.modules.social.ui.holder.TopicHeaderViewHolder;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private final int HEADER = 0;
    private final int TITLE = 1;
    /**
     * Only the header comes before the comments, so the position offset is 1 rather than
     * CommentAdapter's 2.
     */
    private final int ORTHERCOUNT = 1;

    private static final int NODATA = 9;
    private List<CommentContent> datas;
    private SocialBean socialBean;

    public TopicAdapter(Context context, List<CommentContent> datas, SocialBean socialBean) {
        this.datas = datas;
        this.socialBean = socialBean;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case HEADER:
                return HEADER;
            case TITLE:
                // Position 1 is the first comment slot, and it becomes the placeholder when the
                // first entry is empty.
                return (datas.get(0).isEmpty()) ? NODATA : ViewHolderType.COMMENT_CONTENT;
            default:
                return ViewHolderType.COMMENT_CONTENT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case HEADER:
                holder = headerHolder(inflater, parent, socialBean.getType());
                break;
            case NODATA:
                View item = inflater.inflate(R.layout.item_empty_userinfo, parent, false);
                holder = new EmptyViewHolder(item);
                break;
            case ViewHolderType.COMMENT_CONTENT:
                View comment = inflater.inflate(R.layout.item_topic_comment_content, parent, false);
                holder = new CommentContentViewHolder(comment);
                break;
            case ViewHolderType.COMMENT_TITLE_COUNT:
                View title = inflater.inflate(R.layout.item_comment_title, parent, false);
                holder = new CommentTitleViewHolder(title);
                break;
        }
        return holder;
    }

    private RecyclerView.ViewHolder headerHolder(LayoutInflater inflater, ViewGroup parent,
                                                 int viewtype) {
        // Every header uses the topic header layout and holder.
        View item = inflater.inflate(R.layout.item_topic_header, parent, false);
        return new TopicHeaderViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof CommentContentViewHolder) {
            // Maps adapter position to list index: position 1 reads datas.get(0), position 4 reads
            // datas.get(3).
            int dataposition = position - ORTHERCOUNT;
            bindViewHolder((CommentContentViewHolder) holder, datas.get(dataposition));
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // Placeholder row shown when the topic has no participants.
            emptyViewHolder.bindForComment(new UserCenterData.Empty("该话题暂时无人参与"));
        } else if (holder instanceof TopicHeaderViewHolder) {
            TopicHeaderViewHolder topicHeaderViewHolder = (TopicHeaderViewHolder) holder;
            // The header is bound from the whole post object.
            topicHeaderViewHolder.bind(socialBean);
        }
    }

    private void bindViewHolder(CommentContentViewHolder holder, CommentContent commentContent) {
        // Tags the row view with its comment so code holding only the view can get the comment
        // back.
        holder.itemView.setTag(commentContent);

        String comment = "";
        // A non-empty reply id adds a fixed prefix, "@" and the replied-to user's name before the
        // content.
        if (!TextUtils.isEmpty(commentContent.getPost_comment_reply_id())) {
            comment += "回复@" + commentContent.getReply_post_inuser_name() + " : " + commentContent
                    .getPost_comment_content();
        } else {
            comment = commentContent.getPost_comment_content();
        }


        // For a topic post each line reads "#title#" followed by the comment; otherwise it shows
        // only the comment.
        holder.text.setText(socialBean.isTopic() ? "#" + socialBean.getPost_title() + "#" +
                comment : comment);
        // The like count appears on btnRely, or a text label when the count is zero or less.
        if (commentContent.getPost_comment_agree_num() > 0) {
            holder.btnRely.setText(String.valueOf(commentContent
                    .getPost_comment_agree_num()));
        } else {
            holder.btnRely.setText("点赞");
        }
        // Formats the raw comment date with TimeUtils.format, not the string-based Utils.getTime
        // that CommentAdapter uses.
        holder.time.setText(TimeUtils.format(commentContent.getPost_comment_indate()));

        holder.userName.setText(commentContent.getPost_inuser_name());
        ImageUtils.loadUserHeader(context, commentContent.getPost_inuser_headicon(), holder
                .headImg);

    }


    @Override
    public int getItemCount() {
        // One header row plus one per entry, so the single empty entry gives two rows.
        return datas.size() + ORTHERCOUNT;
    }

}
