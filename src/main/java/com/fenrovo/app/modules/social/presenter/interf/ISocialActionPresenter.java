/*
 * Presenter contract for actions on a social post: agreeing with the post or with one of its
 * comments, and deleting the post.
 */
package com.fenrovo.app.modules.social.presenter.interf;

import com.fenrovo.app.bean.CommentContent;
import com.fenrovo.app.bean.SocialBean;
import com.fenrovo.app.common.base.BasePresenter;

public interface ISocialActionPresenter extends BasePresenter{
    void agreePost(SocialBean socialBean);
    void agreeComment(SocialBean socialBean, CommentContent item);
    void delete(SocialBean socialBean);
}
