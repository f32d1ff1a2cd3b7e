/*
 * Section title row for a user's page; bind shows the given title's text.
 */
package com.fenrovo.app.modules.social.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.UserCenterData;

public class UserInfoTitleViewHolder extends RecyclerView.ViewHolder {
    public UserInfoTitleViewHolder(View view) {
        super(view);
    }

    public void bind(UserCenterData.Title t) {
        // The text view is looked up again on every bind rather than kept in a field.
        TextView textView = (TextView) itemView.findViewById(R.id.textTitleName);
        textView.setText(t.getTitle());
    }
}
