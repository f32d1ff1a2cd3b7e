/*
 * Presenter for paged lists; list loads one page for a REFRESH or NEXT request.
 */
package com.fenrovo.app.common.base;

import com.fenrovo.app.common.conf.LOAD_TYPE;

public interface BaseListPresenter extends BasePresenter {

    void list(Res params, LOAD_TYPE type);
}
