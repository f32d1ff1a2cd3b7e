/*
 * Presenter contract for comment lists: init and list each take a request map and a load type.
 */
package com.fenrovo.app.modules.social.presenter.interf;

import com.fenrovo.app.common.base.BasePresenter;
import com.fenrovo.app.common.conf.LOAD_TYPE;

import java.util.Map;

public interface ISocialCommentListPresenter extends BasePresenter {

    void list(Map<String, Object> res, LOAD_TYPE LOAD_TYPE);

    void init(Map<String, Object> res, LOAD_TYPE LOAD_TYPE);
}
