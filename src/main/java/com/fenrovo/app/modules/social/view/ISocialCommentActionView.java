/*
 * Callback that tells the view that agreeing with the given comment succeeded.
 */
package com.fenrovo.app.modules.social.view;

import com.fenrovo.app.bean.CommentContent;
import com.fenrovo.app.common.base.BaseView;

public interface ISocialCommentActionView extends BaseView {
    void agreeCommentSucess(CommentContent item);
}
