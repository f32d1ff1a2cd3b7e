/*
 * Holds the single text view of a comment section heading row, looked up once when the holder is
 * built so binding code can set it directly.
 */
package com.fenrovo.app.modules.social.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrovo.app.R;

public class CommentTitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView textComment;
    public CommentTitleViewHolder(View itemView) {
        super(itemView);
        textComment = (TextView) itemView.findViewById(R.id.textComment);
    }
}
