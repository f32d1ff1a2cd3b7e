/*
 * Callbacks for a post-publishing screen, which exposes its host activity and receives the post
 * data after sending.
 */
package com.fenrovo.app.modules.social.view;

import com.fenrovo.app.bean.SocialBean;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.base.BaseView;

public interface ISocialPostView extends BaseView {
    BaseActivity getActivity();

    void sendWaitDeails(SocialBean data);
}
