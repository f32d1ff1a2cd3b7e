/*
 * Declares the single call a presenter for the hot-goods list must offer.
 */
package com.fenrovo.app.modules.shops.presenter;

public interface IHotGoodPresenter {
	    void getData();
}
