/*
 * Declares the single call a presenter for the all-goods list must offer.
 */
package com.fenrovo.app.modules.shops.presenter;

public interface IAllGoodPresenter {
	void getData();
}
