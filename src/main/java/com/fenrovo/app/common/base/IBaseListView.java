/*
 * List screen contract: renderList delivers a page, nodata reports empty or ended loads, getData
 * exposes current items.
 */
package com.fenrovo.app.common.base;

import com.fenrovo.app.common.conf.LOAD_TYPE;
import com.fenrovo.app.common.conf.LoadErroStatus;

import java.util.List;

public interface IBaseListView<T> extends BaseView {

    void renderList(List<T> data, LOAD_TYPE type);

    void nodata(LoadErroStatus status, LOAD_TYPE type);

    List<T> getData();
    void stopLoad(LOAD_TYPE type);

}
