/*
 * Callbacks a comment-list screen gives its presenter: it hands back the comments it already
 * holds, renders a page of comments or the post, and shows stop, empty-data and missing-post
 * states.
 */
package com.fenrovo.app.modules.social.view;

import com.fenrovo.app.bean.CommentContent;
import com.fenrovo.app.bean.SocialBean;
import com.fenrovo.app.common.base.BaseView;
import com.fenrovo.app.common.conf.LOAD_TYPE;
import com.fenrovo.app.common.conf.LoadErroStatus;

import java.util.List;

public interface ICommentListView extends BaseView {
    List<CommentContent> getData();

    void nodata(LoadErroStatus erroStatus, LOAD_TYPE type);

    void stop(LOAD_TYPE type);

    void noFindPost();

    void renderList(List<CommentContent> list, LOAD_TYPE tyep);

    void renderPost(SocialBean data);
}
