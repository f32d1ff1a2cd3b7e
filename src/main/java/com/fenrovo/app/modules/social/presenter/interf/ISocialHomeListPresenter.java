/*
 * Marker presenter contract for the social home list, adding nothing to the base list presenter.
 */
package com.fenrovo.app.modules.social.presenter.interf;

import com.fenrovo.app.common.base.BaseListPresenter;

public interface ISocialHomeListPresenter extends BaseListPresenter {
}
