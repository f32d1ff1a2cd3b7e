package com.fenrovo.app.modules.order.view;

import com.fenrovo.app.common.base.BaseView;

/**
 * Holds the sendEstimate step and the sendSuccess callback for posting ratings.
 */
public interface SendEstimateView extends BaseView {


    void sendEstimate();

    void sendSuccess();
}
