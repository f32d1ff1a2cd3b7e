/*
 * Callbacks for an activity's detail screen, which receives the detail data, the list of enrolled
 * users and a notice that joining succeeded, each by its own call.
 */
package com.fenrovo.app.modules.social.view;

import com.fenrovo.app.bean.SocialActivieBean;
import com.fenrovo.app.bean.SocialActivieDetails;
import com.fenrovo.app.common.base.BaseView;

import java.util.List;

public interface ISocialActiveDetailsView extends BaseView {
    void renderDetatils(SocialActivieDetails data);

    void readerJoinUserList(List<SocialActivieBean.ActivityEnrollBean> data);

    void joinSucess();
}
