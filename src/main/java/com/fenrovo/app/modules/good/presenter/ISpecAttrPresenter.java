/*
 * Contract for a spec presenter that loads attributes for a good and sale id and adds a chosen
 * quantity to the cart.
 */
package com.fenrovo.app.modules.good.presenter;

import com.fenrovo.app.bean.GoodItem;
import com.fenrovo.app.common.base.BasePresenter;

public interface ISpecAttrPresenter extends BasePresenter {
	
	
	void init(String goodid,String saleId);
	
	void addCar(GoodItem goodItem,String number);
}
