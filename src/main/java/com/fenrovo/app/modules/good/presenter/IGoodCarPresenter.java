/*
 * Contract for a cart presenter that adds, edits, loads and deletes CarItem entries, with edit and
 * delete taking types nested in GoodCarPresenterImpl.
 */
package com.fenrovo.app.modules.good.presenter;

import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.common.base.BasePresenter;

import java.util.List;

public interface IGoodCarPresenter extends BasePresenter {

	void add(CarItem carItem);
	
	void edit(CarItem carItem,GoodCarPresenterImpl.Edit edit);
	
	void load();
	
	void delete(List<CarItem> datas,GoodCarPresenterImpl.Delete delete);
	
	
}
