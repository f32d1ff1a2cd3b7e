/*
 * Presenter contract for posting a comment from a request map plus a list of voice file entries.
 */
package com.fenrovo.app.modules.social.presenter.interf;

import com.fenrovo.app.common.base.BasePresenter;

import java.util.List;
import java.util.Map;

public interface ISocialPostCommentPresent extends BasePresenter {
    void comment(Map<String,Object> res, List<String> voiceFiles);
}
