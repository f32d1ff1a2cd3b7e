/*
 * Loads a product's spec items and regroups the flat list into SpecDataBend groups, one per tag
 * id. Each group holds its distinct option values and its raw items. The request runs on an IO
 * thread and the regrouping in map, and the grouped list reaches the callback on the main thread.
 */
package com.fenrovo.app.modules.good.model;

import com.fenrovo.app.api.GoodService;
import com.fenrovo.app.bean.SpecDataBend;
import com.fenrovo.app.bean.SpecItem;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GoodSpecAttrModelImpl extends BaseModel<GoodService> implements IGoodSpecAttrModel {

    public GoodSpecAttrModelImpl() {
        super(GoodService.class);
    }

    @Override
    public Subscription attr(String goodId, final RequestCallback<List<SpecDataBend>> back) {
        // beforeRequest runs on the thread that calls attr, before the spec request starts.
        return mService.specList(goodId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        back.beforeRequest();
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .map(new Func1<ResponseBaseList<SpecItem>, List<SpecDataBend>>() {
                    @Override
                    public List<SpecDataBend> call(ResponseBaseList<SpecItem> specItemResponseBaseList) {
                        List<SpecItem> datas = specItemResponseBaseList.getDatas();
                        List<SpecDataBend> resData = new ArrayList<SpecDataBend>();
                        // The TreeMap keys groups by tag id, so groups come out sorted by id as
                        // strings. An id seen twice keeps the last name, and a null id makes put
                        // throw, which ends in onError.
                        Map<String, String> map = new TreeMap<String, String>();
                        for (SpecItem item : datas) {
                            map.put(item.getCommodity_tags_id(), item.getCommodity_tags_name());
                        }
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            SpecDataBend item = new SpecDataBend();
                            item.setId(entry.getKey());
                            item.setName(entry.getValue().toString());
                            resData.add(item);
                        }
                        // Every group scans every item, so the work grows with groups times items.
                        // For items (2,Size,L), (1,Color,Red), (2,Size,M) the result is group 1
                        // with value Red, then group 2 with values L and M. Each item is also
                        // linked back to its group.
                        for (SpecDataBend parent : resData) {
                            for (SpecItem item : datas) {
                                if (parent.getId().equals(item.getCommodity_tags_id())) {
                                    // hashKey is checked before a SpecAtr is added, so a value
                                    // repeated within one group gets a single SpecAtr, while every
                                    // item is still added below.
                                    if (!parent.hashKey(item.getCommodity_tags_item())) {
                                        SpecDataBend.SpecAtr atr = new SpecDataBend.SpecAtr();
                                        atr.setName(item.getCommodity_tags_item());
                                        atr.setParent(parent);
                                        parent.getSpecVlaue().add(atr);
                                    }
                                    parent.add(item);
                                    parent.getDatas().add(item);
                                    item.setParent(parent);
                                }
                            }
                        }
                        return resData;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SpecDataBend>>() {
                    // requestComplete follows the single onNext. On error only requestError is
                    // called and the stack trace is printed.
                    @Override
                    public void onCompleted() {
                        back.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        back.requestError("服务器异常");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<SpecDataBend> specDataBend) {
                        back.requestSuccess(specDataBend);
                    }
                });
    }
}
