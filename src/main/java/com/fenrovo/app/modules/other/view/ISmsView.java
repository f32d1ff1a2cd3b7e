/*
 * A view contract that adds nothing to BaseView.
 */
package com.fenrovo.app.modules.other.view;

import com.fenrovo.app.common.base.BaseView;

public interface ISmsView extends BaseView{
}
