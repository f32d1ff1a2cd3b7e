/*
 * Callbacks for a screen that lists activity categories: render receives the loaded list, and
 * noClassData receives the status when loading fails or finds nothing.
 */
package com.fenrovo.app.modules.social.view;

import com.fenrovo.app.bean.SocialActivieClassBean;
import com.fenrovo.app.common.base.BaseView;
import com.fenrovo.app.common.conf.LoadErroStatus;

import java.util.List;

public interface ISocialActiveClassView extends BaseView {
    void render(List<SocialActivieClassBean> data);

    void noClassData(LoadErroStatus status);
}
