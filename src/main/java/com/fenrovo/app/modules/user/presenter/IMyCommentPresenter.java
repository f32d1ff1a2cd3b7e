/*
 * Contract for loading the user's comment list, either from the first page or the next page, as
 * chosen by LOAD_TYPE.
 */
package com.fenrovo.app.modules.user.presenter;

import com.fenrovo.app.common.base.BasePresenter;
import com.fenrovo.app.common.conf.LOAD_TYPE;

public interface IMyCommentPresenter extends BasePresenter {
    void list(LOAD_TYPE loadType);
}
