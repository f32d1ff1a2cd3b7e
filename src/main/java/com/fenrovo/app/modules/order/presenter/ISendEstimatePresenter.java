/*
 * Presenter contract for sending one item's rating and comment, given the item, order, score,
 * text, status and sale ids.
 */
package com.fenrovo.app.modules.order.presenter;

import com.fenrovo.app.common.base.BasePresenter;

public interface ISendEstimatePresenter extends BasePresenter {
    void sendEstimate(String commodity_id, String indent_id, String comment_score, String comment_desc,
                      String comment_status, String commodity_sale_id);
}
