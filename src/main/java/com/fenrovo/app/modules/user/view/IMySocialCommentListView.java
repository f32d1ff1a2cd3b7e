/*
 * Adds to the generic comment list view a stop call and a success call that carries one comment.
 */
package com.fenrovo.app.modules.user.view;

import com.fenrovo.app.bean.CommentContent;
import com.fenrovo.app.common.base.IBaseListView;

public interface IMySocialCommentListView extends IBaseListView<CommentContent> {
    public void stop();
    public void rendSucesss(CommentContent content);
}
