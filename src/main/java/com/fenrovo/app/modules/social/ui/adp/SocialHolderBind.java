/*
 * Fills a post row for each adapter here that shows posts. The holder must be a MessAgeViewHolder,
 * because of the cast. The holder's own bind runs first, then name, time, text, avatar and counts
 * are set. For an ImageViewHolder the image grid also gets a loader and the post's image list.
 * Because rows are recycled, each view is set on both branches of every condition.
 */
package com.fenrovo.app.modules.social.ui.adp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.fenrovo.app.bean.SocialBean;
import com.fenrovo.app.common.base.ImageUrl;
import com.fenrovo.app.common.utils.ImageUtils;
import com.fenrovo.app.common.utils.TimeUtils;
import com.fenrovo.app.modules.social.ui.ImagePagerActivity;
import com.fenrovo.app.modules.social.ui.holder.ImageViewHolder;
import com.fenrovo.app.modules.social.ui.holder.MessAgeViewHolder;
import com.fenrovo.app.view.layout.MultiImageView;

public class SocialHolderBind {

    public static void socialBind(final Context context, RecyclerView.ViewHolder holder,
                                  final SocialBean data) {
        MessAgeViewHolder holder1Base = (MessAgeViewHolder) holder;
        holder1Base.bind(data);
        holder1Base.userName.setText(data.getPost_inuser_name());
        holder1Base.area.setText(TimeUtils.format(data.getPost_indate()));
        // An empty or "1" post type shows the plain content; any other type puts the title in #
        // marks before it, so title "Run" with content "go" gives "#Run#go".
        if (TextUtils.isEmpty(data.getPost_type())||"1".equals(data.getPost_type())) {
            holder1Base.textContent.setText(data.getPost_content());
        } else {
            holder1Base.textContent.setText("#" + data.getPost_title() + "#" + data
                    .getPost_content());
        }

        ImageUtils.loadUserHeader(context, data.getPost_inuser_headicon(), holder1Base
                .userAvatar);
        // A like count of zero or less shows a text label instead of the number; the comment count
        // below works the same way.
        if (data.getPost_agree_num() > 0) {
            holder1Base.textZanNub.setText(String.valueOf(data.getPost_agree_num()));
        } else {
            holder1Base.textZanNub.setText("点赞");
        }
        if (data.getPost_comment_num() > 0) {
            holder1Base.textCommentNub.setText(String.valueOf(data.getPost_comment_num()));
        } else {
            holder1Base.textCommentNub.setText("评论");
        }
        if (holder instanceof ImageViewHolder) {
            final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            // MultiImageView calls this loader for each image; it captures this post, so each bind
            // installs a loader for the current data.
            imageViewHolder.multiImageView.setLister(new MultiImageView.LoadLister() {
                @Override
                public void load(Object objct, ImageView imageView) {
                    SocialBean.PostImgBean imgBean = (SocialBean.PostImgBean) objct;
                    // Posts flagged localFile use the small-image path as it is; all others turn
                    // it into a URL through ImageUrl.
                    String url = data.localFile? imgBean.getPost_img_path_small(): ImageUrl
                            .creatSocialImageUrl(imgBean.getPost_img_path_small());
                    ImageUtils.load(context, url, imageView);
                    // The click listener is set again on each image load; it opens the pager at
                    // the clicked index with all of the post's image URLs and the clicked view's
                    // measured size.
                    imageViewHolder.multiImageView.setOnItemClickListener(new
                            MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(
                                    view.getMeasuredWidth(), view.getMeasuredHeight());
                            ImagePagerActivity.startImagePagerActivity(context, data
                                    .getListUlr(), position, imageSize);
                        }
                    });
                }
            });
            // Passes the post's image beans to the grid; each one reaches the loader above as its
            // Object argument.
            imageViewHolder.multiImageView.setList(data.getPost_img());
        }
    }
}
