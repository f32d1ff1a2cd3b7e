/*
 * Declares one request that delivers a product's spec options, grouped into SpecDataBend objects,
 * to a callback.
 */
package com.fenrovo.app.modules.good.model;

import com.fenrovo.app.bean.SpecDataBend;
import com.fenrovo.app.common.base.RequestCallback;

import java.util.List;

import rx.Subscription;

public interface IGoodSpecAttrModel {

    Subscription attr(String goodId, final RequestCallback<List<SpecDataBend>> back);
}
