/*
 * Fetches a community's group list from ActiveService and hands it to a RequestCallback, leaving
 * the request wiring to BaseModel's getObservable.
 */
package com.fenrovo.app.modules.activie.model;

import com.fenrovo.app.api.ActiveService;
import com.fenrovo.app.bean.SeckillGroupItem;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBaseList;

import rx.Subscription;

public class ActiveModelImpl extends BaseModel<ActiveService> implements IActivieModel<ResponseBaseList<SeckillGroupItem>> {

    public ActiveModelImpl() {
        super(ActiveService.class);
    }

    @Override
    public Subscription group(String community_id, RequestCallback<ResponseBaseList<SeckillGroupItem>> back) {
        // The returned Subscription lets the caller cancel the request.
        return getObservable(mService.group(community_id),back);
    }
}
