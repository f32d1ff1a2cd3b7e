/*
 * Contract for the product list presenter: an init hook, paged loading that takes request params
 * and a LOAD_TYPE, and adding a listed item to the cart.
 */
package com.fenrovo.app.modules.good.presenter;

import com.fenrovo.app.bean.GoodItem;
import com.fenrovo.app.common.base.BasePresenter;
import com.fenrovo.app.common.conf.LOAD_TYPE;

import java.util.Map;

public interface IGoodListPresenter extends BasePresenter {

	void init();
	
	void load(Map<String, Object> params,LOAD_TYPE type);

	void addCar(int postion, GoodItem goodItem,String number);
	
}
