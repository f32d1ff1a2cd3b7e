/*
 * Product details presenter contract, adding nothing beyond BasePresenter.
 */
package com.fenrovo.app.modules.good.presenter;

import com.fenrovo.app.common.base.BasePresenter;

public interface IGoodDetailsPresenter extends BasePresenter {

	
	
}
