/*
 * Loads area records from AppService, or from TESTDATA when isTest is on, and reshapes the flat
 * list into the province, city and county tree that AddressPicker consumes. beforeRequest fires on
 * the subscribing thread. The request runs on io and the tree is built off the main thread.
 * Success, error and completion then reach the RequestCallback on the main thread.
 */
package com.fenrovo.app.modules.other.model;

import cn.qqtheme.framework.picker.AddressPicker;

import com.fenrovo.app.api.AppService;
import com.fenrovo.app.bean.AreaBean;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.utils.TESTDATA;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AreaModelImpl extends BaseModel<AppService> implements IAreaModel {

    public AreaModelImpl() {
        super(AppService.class);
    }

    /**
     * With false, select always queries mService.areaList; true would swap in TESTDATA.area() and
     * a one-second delay.
     */
    @Override
    protected boolean isTest() {
        return false;
    }

    @Override
    public Subscription select(final RequestCallback<List<AddressPicker.Province>> back, String parentid) {

        Observable<ResponseBaseList<AreaBean>> o;
        if (isTest()) {
            o = Observable.just(TESTDATA.area());
        } else {
            o = mService.areaList(parentid);
        }

        return
                o
                        .subscribeOn(Schedulers.io())
                        .delay(isTest() ? 1000 : 0, TimeUnit.MILLISECONDS)
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                back.beforeRequest();
                            }
                        })
                        .map(new Func1<ResponseBaseList<AreaBean>, List<AddressPicker.Province>>() {
                            @Override
                            public List<AddressPicker.Province> call(ResponseBaseList<AreaBean> areaBeanResponseBaseList) {
                                // First pass: every record whose district pid is "-1" becomes a
                                // top-level province. A null pid throws here and reaches onError.
                                List<AreaBean> source = areaBeanResponseBaseList.getDatas();
                                ArrayList<AreaBean> deep1 = new ArrayList<>();
                                List<AddressPicker.Province> returnList = new ArrayList<AddressPicker.Province>();
                                for (AreaBean item : source) {
                                    if (item.getDistirct_pid().equals("-1")) {
                                        deep1.add(item);
                                    }
                                }

                                // Second pass appends each record whose pid equals a province id
                                // to that province's child list, scanning the whole source once
                                // per province. Child lists are appended to, not reset.
                                for (AreaBean item : deep1) {
                                    for (AreaBean sitem : source) {
                                        if (sitem.getDistirct_pid().equals(item.getDistrict_id())) {
                                            item.getChild().add(sitem);
                                        }
                                    }
                                }

                                // Third pass builds picker objects: each province gets a City per
                                // child, and each city gets a County for every record whose pid
                                // equals the city id. Those records are also added to the city
                                // bean's child list. Example: {id 11, pid -1}, {id 1101, pid 11},
                                // {id 110101, pid 1101} yield Province 11 holding City 1101
                                // holding County 110101. Records below county level, or with no
                                // matching parent, are dropped.
                                for (AreaBean i : deep1) {
                                    AddressPicker.Province pro = new AddressPicker.Province();
                                    pro.setAreaId(i.getDistrict_id());
                                    pro.setAreaName(i.getDistrict_name());
                                    returnList.add(pro);
                                    for (AreaBean s : i.getChild()) {
                                        AddressPicker.City city = new AddressPicker.City();
                                        city.setAreaId(s.getDistrict_id());
                                        city.setAreaName(s.getDistrict_name());
                                        pro.getCities().add(city);
                                        for (AreaBean t : source) {
                                            if (t.getDistirct_pid().equals(s.getDistrict_id())) {
                                                AddressPicker.County county = new AddressPicker.County();
                                                county.setAreaName(t.getDistrict_name());
                                                county.setAreaId(t.getDistrict_id());
                                                city.getCounties().add(county);
                                                s.getChild().add(t);
                                            }
                                        }
                                    }
                                }

                                // Provinces keep their order from the response, and an empty data
                                // list yields an empty result.
                                return returnList;
                            }
                        })
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<AddressPicker.Province>>() {
                            @Override
                            public void onCompleted() {
                                back.requestComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only the throwable message is forwarded, and requestComplete is
                                // not called on this path.
                                back.requestError(e.getMessage());
                            }

                            @Override
                            public void onNext(List<AddressPicker.Province> provinces) {
                                back.requestSuccess(provinces);
                            }
                        })
                ;
    }
}
