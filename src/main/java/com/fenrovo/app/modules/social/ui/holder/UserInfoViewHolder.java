/*
 * Holds the avatar and name views of one RecyclerView row, looking them up once in the
 * constructor. bind fills them from a UserCenterData.UserInfo and loads the avatar through
 * ImageUtils.loadUserHeader.
 */
package com.fenrovo.app.modules.social.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.UserCenterData;
import com.fenrovo.app.common.utils.ImageUtils;

/**
 * Header row of another user's page: avatar and name.
 */
public class UserInfoViewHolder extends RecyclerView.ViewHolder {
    public ImageView userAvatar;
    public TextView userName;

    public UserInfoViewHolder(View view) {
        super(view);
        userAvatar = (ImageView) view.findViewById(R.id.userAvatar);
        userName = (TextView) view.findViewById(R.id.userName);
    }

    public void bind(UserCenterData.UserInfo info) {
        userName.setText(info.getUsername());
        // Uses itemView's context, so the holder needs no reference to an activity.
        ImageUtils.loadUserHeader(itemView.getContext(), info.getImageurl(), userAvatar);
    }
}
