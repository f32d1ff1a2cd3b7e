package com.fenrovo.app.modules.home.presenter;

import com.fenrovo.app.bean.SearchItem;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.modules.home.view.ISearchView;
import com.orm.SugarRecord;

import java.util.List;

/**
 * Search history kept on the device with Sugar ORM, newest first. A keyword is stored once: searching
 * it again moves it to the top.
 */
public class SearchPresenterImpl extends BasePresenterImpl<ISearchView, List<SearchItem>> implements ISearchPresenter {

    public SearchPresenterImpl(ISearchView view) {
        super(view);
    }

    @Override
    public void list() {
        requestSuccess(SugarRecord.listAll(SearchItem.class, "time desc"));
    }

    @Override
    public void add(SearchItem item) {
        // The older entry of the same keyword leaves the view first, so addRes can put it on top.
        if (SugarRecord.deleteAll(SearchItem.class, "name = ?", item.getName()) > 0) {
            mView.delete(item);
        }
        mView.addRes(item, item.save() > 0);
    }

    @Override
    public void deleteAll() {
        SugarRecord.deleteAll(SearchItem.class);
        mView.deleteAll(SugarRecord.count(SearchItem.class) == 0);
    }

    @Override
    public void delete(SearchItem item) {
        SugarRecord.deleteAll(SearchItem.class, "name = ?", item.getName());
        mView.delete(item);
    }

    @Override
    public void requestSuccess(List<SearchItem> data) {
        mView.listHistory(data);
    }
}
