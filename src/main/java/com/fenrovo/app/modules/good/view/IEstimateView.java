/*
 * View contract that supplies the good ID and receives its estimates.
 */
package com.fenrovo.app.modules.good.view;

import com.fenrovo.app.bean.Estimate;
import com.fenrovo.app.common.base.BaseView;

import java.util.List;

public interface IEstimateView extends BaseView {
    String getGoodID();
    void getEstimate(List<Estimate> estimate);
}
