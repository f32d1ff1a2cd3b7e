/*
 * Contract for a presenter that loads brands from one string argument.
 */
package com.fenrovo.app.modules.good.presenter;

import com.fenrovo.app.common.base.BasePresenter;

public interface IConditionPresenter extends BasePresenter{


	void loadBrand(String string);

}
