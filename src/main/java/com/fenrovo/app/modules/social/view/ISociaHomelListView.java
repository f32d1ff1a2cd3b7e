/*
 * List view of social posts that can also receive a single SocialBean on success.
 */
package com.fenrovo.app.modules.social.view;

import com.fenrovo.app.bean.SocialBean;
import com.fenrovo.app.common.base.IBaseListView;

public interface ISociaHomelListView extends IBaseListView<SocialBean> {
    void sucess(SocialBean socialId);
}
