/*
 * Presenter contract for search history: list entries, add one, delete one or all.
 */
package com.fenrovo.app.modules.home.presenter;

import com.fenrovo.app.bean.SearchItem;
import com.fenrovo.app.common.base.BasePresenter;

public interface ISearchPresenter extends BasePresenter {
    void list();
    void add(SearchItem item);
    void deleteAll();
    void delete(SearchItem item);
}
