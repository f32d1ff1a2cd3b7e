/*
 * Lays out a post's detail screen as one list: the post itself at position 0, a title row with the
 * comment count at position 1, and the comments from position 2 on. getItemViewType picks each row
 * type only from the position, onCreateViewHolder builds the matching holder, and onBindViewHolder
 * chooses the binding by holder class. The post row is bound through SocialHolderBind with its
 * bottom tool bar hidden. When the first comment entry reports itself empty, position 2 becomes a
 * placeholder row instead of a comment.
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
import com.fenrovo.app.common.utils.Utils;
import com.fenrovo.app.modules.home.ui.viholder.EmptyViewHolder;
import com.fenrovo.app.modules.social.ui.holder.CommentContentViewHolder;
import com.fenrovo.app.modules.social.ui.holder.CommentTitleViewHolder;
import com.fenrovo.app.modules.social.ui.holder.ImageViewHolder;
import com.fenrovo.app.modules.social.ui.holder.MessAgeViewHolder;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private final int HEADER = 0;
    private final int TITLE = 1;
    /**
     * Number of fixed rows before the comments, and also the offset that turns an adapter position
     * into an index into datas.
     */
    private final int ORTHERCOUNT = 2;

    /**
     * Type code for the placeholder row, distinct from HEADER and from the ViewHolderType values 1
     * to 4.
     */
    private static final int NODATA = 9;
    private List<CommentContent> datas;
    private SocialBean socialBean;

    public CommentAdapter(Context context, List<CommentContent> datas, SocialBean socialBean) {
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
                return ViewHolderType.COMMENT_TITLE_COUNT;
            case ORTHERCOUNT:
                // Only the first comment slot can become the placeholder, so with no comments
                // datas is expected to hold one entry whose isEmpty is true; that entry still
                // counts as one row.
                return (datas.get(0).isEmpty()) ? NODATA : ViewHolderType.COMMENT_CONTENT;
            default:
                return ViewHolderType.COMMENT_CONTENT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View item;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case HEADER:
                // The header holder class follows the post's own type (image or text), not the
                // position.
                holder = headerHolder(inflater, parent, socialBean.getType());
                break;
            case ViewHolderType.COMMENT_TITLE_COUNT:
                item = inflater.inflate(R.layout.item_comment_title, parent, false);
                holder = new CommentTitleViewHolder(item);
                break;
            case NODATA:
                item = inflater.inflate(R.layout.item_empty_userinfo, parent, false);
                holder = new EmptyViewHolder(item);
                break;
            case ViewHolderType.COMMENT_CONTENT:
                item = inflater.inflate(R.layout.item_comment_content, parent, false);
                holder = new CommentContentViewHolder(item);
                break;
        }
        return holder;
    }

    private RecyclerView.ViewHolder headerHolder(LayoutInflater inflater, ViewGroup parent,
                                                 int viewtype) {
        View item = inflater.inflate(R.layout.item_message_clire, parent, false);
        // The shared post layout's tool bar is hidden in this header.
        item.findViewById(R.id.bottomLayoutTools).setVisibility(View.GONE);
        MessAgeViewHolder holder;
        switch (viewtype) {
            case ViewHolderType.NORMAL_IMG:
                holder = new ImageViewHolder(item);
                break;
            case ViewHolderType.NORMAL_TEM:
            default:
                holder = new MessAgeViewHolder(item);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof CommentContentViewHolder) {
            // Maps adapter position to list index: position 2 reads datas.get(0), position 5 reads
            // datas.get(3).
            int dataposition = position -ORTHERCOUNT;
            bindViewHolder((CommentContentViewHolder) holder, datas.get(dataposition));
        } else if (holder instanceof CommentTitleViewHolder) {
            CommentTitleViewHolder commentContentViewHolder= (CommentTitleViewHolder) holder;
            // Shows a fixed label with the post's comment count in parentheses.
            commentContentViewHolder.textComment.setText("评论列表(" + socialBean.getPost_comment_num() + ")");
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.bindForComment(new UserCenterData.Empty("暂时没有评论"));
        }else {
            // The remaining holder is the post header, which SocialHolderBind casts to
            // MessAgeViewHolder.
            SocialHolderBind.socialBind(context,holder,socialBean);
        }
    }

    private void bindViewHolder(CommentContentViewHolder holder, CommentContent commentContent) {
        // Tags the row view with its comment so code holding only the view can get the comment
        // back.
        holder.itemView.setTag(commentContent);

        String comment = "";
        // A non-empty reply id marks a reply; the text then becomes a fixed prefix, "@", the
        // replied-to user's name, " : " and the content.
        if (!TextUtils.isEmpty(commentContent.getPost_comment_reply_id())) {
            comment += "回复@" + commentContent.getReply_post_inuser_name() + " : " + commentContent
                    .getPost_comment_content();
        } else {
            comment = commentContent.getPost_comment_content();
        }
        holder.text.setText(comment);
        holder.time.setText(Utils.getTime(String.valueOf(commentContent
                .getPost_comment_indate())));

        holder.userName.setText(commentContent.getPost_inuser_name());
        ImageUtils.loadUserHeader(context,commentContent.getPost_inuser_headicon(), holder.headImg);

    }



    @Override
    public int getItemCount() {
        // Two fixed rows plus one per entry, so a list holding only the empty entry gives three
        // rows.
        return datas.size() + ORTHERCOUNT;
    }

}
