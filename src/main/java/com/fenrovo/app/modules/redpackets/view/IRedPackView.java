/*
 * View contract that adds a single inputCode callback to BaseView.
 */
package com.fenrovo.app.modules.redpackets.view;

import com.fenrovo.app.common.base.BaseView;

public interface IRedPackView extends BaseView {
    void inputCode();
}
