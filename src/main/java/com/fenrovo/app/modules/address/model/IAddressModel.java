/*
 * Address operations the presenters use. add and edit send a parameter map, delete takes an id,
 * select yields the address list, and findDefault yields one wrapped address. Each returns the
 * request's Subscription.
 */
package com.fenrovo.app.modules.address.model;

import com.fenrovo.app.bean.AddressBean;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;

import java.util.List;
import java.util.Map;

import rx.Subscription;

public interface IAddressModel {
    public Subscription add(RequestCallback<ResponseBase> back, Map<String, Object> params);

    public Subscription edit(RequestCallback<ResponseBase> back, Map<String, Object> params);

    public Subscription select(RequestCallback<List<AddressBean>> back);

    public Subscription delete(RequestCallback<ResponseBase> back, String id);

    public Subscription findDefault(RequestCallback<ResponseBase<AddressBean>> back);
}
