/*
 * Paged comment list contract inherited from BaseListPresenter, plus rendComment, which sends a
 * single comment with the current user id.
 */
package com.fenrovo.app.modules.user.presenter;

import com.fenrovo.app.bean.CommentContent;
import com.fenrovo.app.common.base.BaseListPresenter;

public interface IMySocialCommentListPresenter extends BaseListPresenter   {
    void rendComment(CommentContent commentContent);
}
