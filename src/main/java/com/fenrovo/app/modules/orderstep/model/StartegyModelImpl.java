/*
 * Fetches a strategy's goods list by passing OrderSetpService's StarteryList observable and the
 * callback to the inherited getObservable helper, and returns that helper's Subscription.
 * Threading and callback order are left to the helper.
 */
package com.fenrovo.app.modules.orderstep.model;

import com.fenrovo.app.api.OrderSetpService;
import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.util.Map;

import rx.Subscription;

public class StartegyModelImpl extends BaseModel<OrderSetpService> implements IStrategyModel {
    public StartegyModelImpl() {
        super(OrderSetpService.class);
    }

    @Override
    public Subscription findStrategyList(Map<String, Object> param, RequestCallback<ResponseBaseList<CarItem>> callback) {
        return getObservable(mService.StarteryList(param), callback);
    }
}
