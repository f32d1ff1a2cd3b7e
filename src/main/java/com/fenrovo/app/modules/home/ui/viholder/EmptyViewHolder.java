/*
 * Shows a message for an empty list. The row's emptyText view displays the Empty bean's message.
 * bindForComment also turns the row into a white, full-width block 200dp tall.
 */
package com.fenrovo.app.modules.home.ui.viholder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.UserCenterData;
import com.fenrovo.app.common.utils.Dp;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(UserCenterData.Empty empty){
        TextView txt= (TextView) itemView.findViewById(R.id.emptyText);
        txt.setText(empty.getMsg());
    }
    public void bindForComment(UserCenterData.Empty empty){
        itemView.setBackgroundColor(Color.WHITE);
        // The row must already have layout params, for example from being inflated against a
        // parent; only their width and height are changed here.
        ViewGroup.LayoutParams params=itemView.getLayoutParams();
        params.width= ViewGroup.LayoutParams.MATCH_PARENT;
        params.height= Dp.dip2px(200);
        itemView.setLayoutParams(params);
        TextView txt= (TextView) itemView.findViewById(R.id.emptyText);
        txt.setText(empty.getMsg());
    }
}
