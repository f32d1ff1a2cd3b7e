/*
 * Renders a block of community posts inside a recommendation section. bind rebuilds the post rows
 * from scratch each time it is called. The "show more" link opens the topic list, and tapping a
 * row opens that post's comment list.
 */
package com.fenrovo.app.modules.home.ui.viholder;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.SocialBean;
import com.fenrovo.app.common.base.ImageUrl;
import com.fenrovo.app.common.utils.ImageUtils;
import com.fenrovo.app.common.utils.IntentUtils;
import com.fenrovo.app.common.utils.VerifyUtil;
import com.fenrovo.app.modules.social.ui.TopicListActivity;

import java.util.List;

public class HomePostViewHolder extends RecyclerView.ViewHolder {
    protected TextView btnReplace;
    protected RelativeLayout tuijian;
    protected LinearLayout layoutContent;

    public HomePostViewHolder(View view) {
        super(view);
        initView(view);
    }

    protected TextView showMore;

    private void initView(View rootView) {
        btnReplace = (TextView) rootView.findViewById(R.id.btnReplace);
        tuijian = (RelativeLayout) rootView.findViewById(R.id.tuijian);
        layoutContent = (LinearLayout) rootView.findViewById(R.id.layoutContent);
        showMore = (TextView) rootView.findViewById(R.id.showMore);
        showMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(v.getContext(), TopicListActivity.class));
            }
        });

    }

    /**
     * Removes all existing rows before adding new ones, so rebinding a recycled holder does not
     * stack duplicate posts.
     */
    public void bind(final List<SocialBean> dlcs_post) {
        layoutContent.removeAllViews();
        for (int i = 0; i < dlcs_post.size(); i++) {
            final SocialBean item = dlcs_post.get(i);
            // Each row is inflated with attachToRoot set to false so it takes its layout params
            // from layoutContent, then it is added by hand at the end of the loop.
            View view = LayoutInflater.from(layoutContent.getContext()).inflate(R.layout.item_home_posts_list, layoutContent, false);
            TextView rendNumber = (TextView) view.findViewById(R.id.rendNumber);
            rendNumber.setText(item.getPost_click_num() + "阅读");
            TextView textContent = (TextView) view.findViewById(R.id.textContent);
            TextView title = (TextView) view.findViewById(R.id.title);
            ImageView postImageView = (ImageView) view.findViewById(R.id.postImageView);
            title.setText(item.getPost_title());
            textContent.setText(item.getPost_content());
            // Loads an image only when the post has images, and then only the first image's small
            // path. A row for a post without images keeps its image view's default content.
            if (VerifyUtil.isNotNullArray(item.getPost_img())) {
                ImageUtils.load(itemView.getContext(), ImageUrl.creatSocialImageUrl(item.getPost_img().get(0).getPost_img_path_small()), postImageView);
            }
            // Each row's listener captures its own final item, so every row opens the comment list
            // for its own post.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.startSocialCommentList(((Activity) v.getContext()), item);
                }
            });
            layoutContent.addView(view);
        }
    }

}
