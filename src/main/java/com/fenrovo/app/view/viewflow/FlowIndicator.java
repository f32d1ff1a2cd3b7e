/*
 * An indicator that follows a ViewFlow's scrolling and view switches.
 */
package com.fenrovo.app.view.viewflow;

public interface FlowIndicator extends ViewFlow.ViewSwitchListener {
	void onScrolled(int h, int v, int oldh, int oldv);
    void setViewFlow(ViewFlow view);
}
