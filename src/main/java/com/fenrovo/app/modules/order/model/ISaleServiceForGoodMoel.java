/*
 * Contract for submitting a map of okhttp RequestBody values and for fetching SaleServiceLogBean
 * records by order id and sale id. Both report through a RequestCallback and return a
 * Subscription.
 */
package com.fenrovo.app.modules.order.model;

import com.fenrovo.app.bean.SaleServiceLogBean;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Subscription;

public interface ISaleServiceForGoodMoel {

    public Subscription commit(Map<String, RequestBody> params, RequestCallback<ResponseBase> back);
    public Subscription saleServiceLog(String orderid,String sale_id,RequestCallback<ResponseBaseList<SaleServiceLogBean>> back);

}
