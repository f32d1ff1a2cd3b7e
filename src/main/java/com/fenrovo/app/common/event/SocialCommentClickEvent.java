/*
 * Pairs a clicked View with its CommentContent; both are public fields and are also exposed
 * through getters.
 */
package com.fenrovo.app.common.event;

import android.view.View;

import com.fenrovo.app.bean.CommentContent;

public class SocialCommentClickEvent {
   public  View v;
    public CommentContent con;

    public SocialCommentClickEvent(View v, CommentContent tag) {
        this.v = v;
        this.con = tag;
    }

    public View getV() {
        return v;
    }

    public CommentContent getCon() {
        return con;
    }
}
