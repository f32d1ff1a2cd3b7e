/*
 * View callbacks for a SearchItem history: show the list, add or delete one item, or clear all.
 */
package com.fenrovo.app.modules.home.view;

import com.fenrovo.app.bean.SearchItem;
import com.fenrovo.app.common.base.BaseView;

import java.util.List;

public interface ISearchView extends BaseView {

    void listHistory(List<SearchItem> list);
    void addRes(SearchItem searchItem,boolean bool);
    void delete(SearchItem searchItem);
    void deleteAll(boolean bool);
}
