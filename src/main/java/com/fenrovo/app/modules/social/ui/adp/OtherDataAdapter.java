/*
 * Renders another user's profile page from one UserCenterData container whose get(position)
 * returns mixed objects: user info, section titles, empty notices, activities and posts.
 * getItemViewType maps each object's class to a type code. For a SocialBean it uses the post's own
 * getType(), so posts share the NORMAL_TEM and NORMAL_IMG codes. onBindViewHolder then casts
 * data.get(position) back to the class implied by the holder, so the view type and the data class
 * must agree at each position.
 */
package com.fenrovo.app.modules.social.ui.adp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.SocialActivieBean;
import com.fenrovo.app.bean.SocialBean;
import com.fenrovo.app.bean.UserCenterData;
import com.fenrovo.app.common.utils.Dp;
import com.fenrovo.app.modules.home.ui.viholder.EmptyViewHolder;
import com.fenrovo.app.modules.social.ui.holder.ActiveViewSocialHolder;
import com.fenrovo.app.modules.social.ui.holder.ImageViewHolder;
import com.fenrovo.app.modules.social.ui.holder.MessAgeViewHolder;
import com.fenrovo.app.modules.social.ui.holder.UserInfoTitleViewHolder;
import com.fenrovo.app.modules.social.ui.holder.UserInfoViewHolder;

public class OtherDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type codes 4 to 7 cover the non-post rows; posts use the ViewHolderType codes 1 and 2.
     */
    private static final int ACTIVITY = 4;
    private static final int EMPTY = 5;
    private final int USERINFO = 7;
    private final static int TITLE = 6;

    public UserCenterData data;
    public Context context;

    public OtherDataAdapter(Context content, UserCenterData data) {
        context = content;
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        Object object = data.get(position);
        int type;
        if (object instanceof UserCenterData.UserInfo) {
            type = USERINFO;
        } else if (object instanceof UserCenterData.Empty) {
            type = EMPTY;
        } else if (object instanceof UserCenterData.Title) {
            type = TITLE;
        } else if (object instanceof SocialActivieBean) {
            type = ACTIVITY;
        } else if (object instanceof SocialBean) {
            SocialBean socialBean = (SocialBean) object;
            // The post's type is used directly as the view type; only NORMAL_TEM and NORMAL_IMG
            // have a matching case in onCreateViewHolder.
            type = socialBean.getType();
        } else {
            // Other objects fall back to the RecyclerView.Adapter default type of 0.
            type = super.getItemViewType(position);
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View item;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ViewHolderType.NORMAL_TEM:
            case ViewHolderType.NORMAL_IMG:
                // Text and image posts share one layout and differ only in the holder class that
                // headerHolder picks.
                holder = headerHolder(inflater, parent, viewType);
                break;
            case ACTIVITY:
                item = inflater.inflate(R.layout.item_social_active, parent, false);
                holder = new ActiveViewSocialHolder(item);
                break;
            case TITLE:
                item = inflater.inflate(R.layout.item_title_userinfo, parent, false);
                holder = new UserInfoTitleViewHolder(item);
                break;
            case EMPTY:
                item = inflater.inflate(R.layout.item_empty_userinfo, parent, false);
                holder = new EmptyViewHolder(item);
                break;
            case USERINFO:
                item = inflater.inflate(R.layout.item_other_usercenter, parent, false);
                holder = new UserInfoViewHolder(item);
                break;
        }
        return holder;
    }

    private RecyclerView.ViewHolder headerHolder(LayoutInflater inflater, ViewGroup parent,
                                                 int viewtype) {
        View item = inflater.inflate(R.layout.item_message_clire, parent, false);
        // Inflating with the parent and attachToRoot false gives RecyclerView.LayoutParams, which
        // makes this cast valid; the 10dp bottom margin separates consecutive posts.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) item.getLayoutParams();
        params.setMargins(0, 0, 0, Dp.dip2px(10));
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
        // Each branch casts data.get(position) to the class that getItemViewType matched for the
        // same position.
        if (holder instanceof UserInfoViewHolder) {
            ((UserInfoViewHolder) holder).bind((UserCenterData.UserInfo) data.get(position));
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).bind((UserCenterData.Empty) data.get(position));
        } else if (holder instanceof ActiveViewSocialHolder) {
            ((ActiveViewSocialHolder) holder).bind((SocialActivieBean) data.get(position));
        } else if (holder instanceof UserInfoTitleViewHolder) {
            ((UserInfoTitleViewHolder) holder).bind((UserCenterData.Title) data.get(position));
        } else {
            // Rows that reach this point are post holders from headerHolder, bound the same way as
            // in the other post lists.
            SocialHolderBind.socialBind(context, holder, (SocialBean) data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Row count comes from the container, the same source get(position) reads from.
        return data.getCount();
    }

}
