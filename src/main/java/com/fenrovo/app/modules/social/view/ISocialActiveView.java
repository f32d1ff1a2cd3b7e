/*
 * Callbacks for a paged activity list: getData returns the rows already shown, and render receives
 * a response page with the load type that produced it.
 */
package com.fenrovo.app.modules.social.view;

import com.fenrovo.app.bean.SocialActivieBean;
import com.fenrovo.app.common.base.BaseView;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.conf.LOAD_TYPE;

import java.util.List;

public interface ISocialActiveView extends BaseView {
    List<SocialActivieBean> getData();

    void render(ResponseBaseList<SocialActivieBean> data, LOAD_TYPE type);
}
