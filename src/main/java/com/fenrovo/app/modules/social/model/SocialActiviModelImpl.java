/*
 * Implements the activity requests against SocialService, passing each request and its callback to
 * the base model's getObservable. The activity list can come from locally built data when isTest
 * reports true. As written, isTest returns false, so list goes to the service.
 */
package com.fenrovo.app.modules.social.model;

import com.fenrovo.app.api.SocialService;
import com.fenrovo.app.bean.SocialActivieBean;
import com.fenrovo.app.bean.SocialActivieClassBean;
import com.fenrovo.app.bean.SocialActivieDetails;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.conf.Const;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class SocialActiviModelImpl extends BaseModel<SocialService> implements ISocialActiveModel {
    public SocialActiviModelImpl() {
        super(SocialService.class);
    }

    /**
     * Read by list: returning true would swap the service call for testList.
     */
    @Override
    protected boolean isTest() {
        return false;
    }

    @Override
    public Subscription list(Map<String, Object> params, RequestCallback<ResponseBaseList<SocialActivieBean>> back) {
        return getObservable(isTest() ? testList() : mService.sociaActivelList(params), back);
    }

    /**
     * The params argument is not forwarded, and the class list request is made without arguments.
     */
    @Override
    public Subscription classList(Map<String, Object> params, RequestCallback<ResponseBaseList<SocialActivieClassBean>> back) {
        return getObservable(mService.sociaActivelListClass(), back);
    }

    @Override
    public Subscription socialActiveInfo(Map<String, Object> params, RequestCallback<ResponseBaseList<SocialActivieDetails>> back) {
        return getObservable(mService.findActivity(params), back);
    }

    /**
     * Joining forwards params as they are and reports a plain ResponseBase.
     */
    @Override
    public Subscription join(Map<String, Object> params, RequestCallback<ResponseBase> back) {
        return getObservable(mService.join(params), back);
    }


    Observable<ResponseBaseList<SocialActivieClassBean>> dclss() {
        ResponseBaseList<SocialActivieClassBean> resp = ResponseBaseList.getList();

        List<SocialActivieClassBean> datas = new ArrayList<>();
        String[] nams = new String[]{"自驾出游", "示例公益", "亲自活动", "知识讲座"};
        String[] colors = new String[]{"#00A0EA", "#22AD38", "#F39801", "#32B16C"};
        for (int i = 0; i < nams.length; i++) {
            SocialActivieClassBean item = new SocialActivieClassBean("id" + i, nams[i], colors[i]);
            datas.add(item);
        }

        resp.setDatas(datas);
        return Observable.just(resp);
    }

    /**
     * Builds a list response locally, with no network call. It places Const._REQUEST_CONNT
     * default-constructed SocialActivieBean objects, none with fields set, into the response from
     * ResponseBaseList.getList(). It then emits that response once through Observable.just.
     */
    Observable<ResponseBaseList<SocialActivieBean>> testList() {
        ResponseBaseList<SocialActivieBean> resp = ResponseBaseList.getList();

        List<SocialActivieBean> datas = new ArrayList<>();
        for (int i = 0; i < Const._REQUEST_CONNT; i++) {
            SocialActivieBean item = new SocialActivieBean();


            datas.add(item);
        }

        resp.setDatas(datas);
        return Observable.just(resp);
    }
}
