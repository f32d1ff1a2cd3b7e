/*
 * Contract for posting one estimate built from six string fields, with the callback placed first
 * in the parameter list.
 */
package com.fenrovo.app.modules.order.model;

import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;

import rx.Subscription;

public interface ISendEstimate {

    Subscription sendEstimate(RequestCallback<ResponseBase> back, String commodity_id,
                              String indent_id, String comment_score, String comment_desc, String comment_status, String commodity_sale_id);

}
