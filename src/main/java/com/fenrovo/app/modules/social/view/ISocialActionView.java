/*
 * Callbacks that report success of an action on a post, or of deleting one.
 */
package com.fenrovo.app.modules.social.view;

import com.fenrovo.app.bean.SocialBean;
import com.fenrovo.app.common.base.BaseView;

public interface ISocialActionView extends BaseView {

    void sucess(SocialBean data);

    void delteSucess(SocialBean socialId);
}
