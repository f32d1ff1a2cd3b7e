/*
 * Presenter contract for sending a post from a request map plus a list of voice file entries.
 */
package com.fenrovo.app.modules.social.presenter.interf;

import com.fenrovo.app.common.base.BasePresenter;
import com.fenrovo.app.common.base.Res;

import java.util.List;

public interface ISocialPostPresenter extends BasePresenter{
    void send(Res res,List<String> voiceFiles);
}
