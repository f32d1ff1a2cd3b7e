/*
 * Presenter contract with a single method that starts an app update check.
 */
package com.fenrovo.app.modules.other.presenter;

import com.fenrovo.app.common.base.BasePresenter;

/**
 * app更新
 */
public interface UpdateAppPresenter extends BasePresenter {

	public void update(boolean check);
}
