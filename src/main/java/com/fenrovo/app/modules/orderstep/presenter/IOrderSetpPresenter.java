/*
 * Presenter contract for the order steps: loading the summary from a goods string, submitting the
 * order, and listing a strategy group's goods for a store.
 */
package com.fenrovo.app.modules.orderstep.presenter;

import com.fenrovo.app.bean.OrderSetpInfo;
import com.fenrovo.app.common.base.BasePresenter;

import java.util.Map;

public interface IOrderSetpPresenter extends BasePresenter {
    void setp1(String orderInfo);
    void setp2(Map<String, Object> parasm);
    void showStartegyGoods(String strore_id, OrderSetpInfo.StartegyItem activity);
}
