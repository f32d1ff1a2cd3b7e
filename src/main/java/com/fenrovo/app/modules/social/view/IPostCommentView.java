/*
 * Callback that receives the server response after a comment is submitted.
 */
package com.fenrovo.app.modules.social.view;

import com.fenrovo.app.common.base.BaseView;
import com.fenrovo.app.common.base.ResponseBase;

public interface IPostCommentView extends BaseView {
    void postRes(ResponseBase res);
}
