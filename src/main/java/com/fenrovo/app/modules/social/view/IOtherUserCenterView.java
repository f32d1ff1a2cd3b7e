/*
 * Callback that passes another user's profile data to the screen for rendering.
 */
package com.fenrovo.app.modules.social.view;

import com.fenrovo.app.bean.UserCenterData;
import com.fenrovo.app.common.base.BaseView;

public interface IOtherUserCenterView extends BaseView {
    void renderUserCenter(UserCenterData bean);
}
