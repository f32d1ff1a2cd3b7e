/*
 * Loads the home page by running two requests at once, the seckill group list and the index data
 * for a community, and zipping them into one index response. When the index has a non-empty
 * operate_banners_0003 list, its first banner gets the group chosen by findGoupItem: the first
 * open group, or else the one with the smallest start time. The callback gets beforeRequest on
 * subscribe, then either requestSuccess with the index data or requestError. isTest swaps the
 * group request for a fixed local list from getTestAC.
 */
package com.fenrovo.app.modules.home.model;

import com.fenrovo.app.api.ActiveService;
import com.fenrovo.app.api.AppService;
import com.fenrovo.app.bean.Index;
import com.fenrovo.app.bean.SeckillGroupItem;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.utils.VerifyUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class HomeModelImpl extends BaseModel<AppService> implements IHomeModel<Index> {
    /**
     * Created in a field initializer, so it runs after the super constructor has finished; group
     * data comes from ActiveService rather than the AppService held in mService.
     */
    private ActiveService mActiveService = getRetrofit()
            .create(ActiveService.class);

    public HomeModelImpl() {
        super(AppService.class);

    }

    @Override
    public Subscription index(final RequestCallback<Index> callback, String community_id) {
        // doOnError only logs; the error still propagates, so the zip fails and the subscriber's
        // error branch reports it.
        Observable<ResponseBaseList<SeckillGroupItem>> observable = mActiveService.group(community_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        Observable<ResponseBase<Index>> osIdnex = mService.index(community_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // zip emits only after both sources emit; if either fails, the whole result fails. The
        // output is declared as Object, hence the cast in the subscriber.
        Observable<Object> ob = Observable.zip(isTest() ? getTestAC() : observable, osIdnex, new Func2<ResponseBaseList<SeckillGroupItem>, ResponseBase<Index>, Object>() {
            @Override
            public ResponseBase<Index> call(ResponseBaseList<SeckillGroupItem> seckillGroupItemResponseBaseList, ResponseBase<Index> indexResponseBase) {
                // The group is attached only to the first banner of this list; when VerifyUtil
                // rejects the list, the index passes through unchanged.
                if (VerifyUtil.isNotNullArray(indexResponseBase.getData().getOperate_banners_0003())) {
                    // item is null when the group list is null or empty, and that null is set on
                    // the banner.
                    SeckillGroupItem item = findGoupItem(seckillGroupItemResponseBaseList.getDatas());
                    indexResponseBase.getData().getOperate_banners_0003().get(0).setSeckillGroupItem(item);
                }
                return indexResponseBase;
            }
        });

        // beforeRequest fires on subscription, before either request emits.
        return ob.doOnSubscribe(new Action0() {
            @Override
            public void call() {
                callback.beforeRequest();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                               @Override
                               public void call(Object o) {
                                   ResponseBase<Index> data = (ResponseBase<Index>) o;
                                   // An unsuccessful index response reports the fixed code "1"
                                   // rather than a server message.
                                   if (data.isSuccess()) {
                                       callback.requestSuccess(data.getData());
                                   } else {
                                       callback.requestError("1");
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Errors from either request, or thrown inside the zip function,
                                // land here and are reported with a fixed message.
                                throwable.printStackTrace();
                                callback.requestError("访问出错");
                            }
                        });
    }

    /**
     * Returns the first group whose isOpen is true, otherwise the group with the smallest start
     * time, and null for a null or empty list. Example: with none open and start times 30, 10 and
     * 20 minutes ahead, temp starts at 30, switches to 10, then keeps 10 because 20 is larger.
     */
    private SeckillGroupItem findGoupItem(List<SeckillGroupItem> datas) {
        //遍历每一个活动
        SeckillGroupItem temp;
        if (VerifyUtil.isNotNullArray(datas)) {
            for (SeckillGroupItem item : datas) {
                //如果开启了
                if (item.isOpen()) {
                    //直接返回
                    return item;
                }
            }
            //没有开启的，取开始时间最早的一场
            temp = datas.get(0);

            for (int i = 1; i < datas.size(); i++) {
                SeckillGroupItem item = datas.get(i);
                //距离下一场 剩下的时间  按照时间 排序
                long current2next = temp.getSeckill_group_btime() - System.currentTimeMillis();
                long item2next = item.getSeckill_group_btime() - System.currentTimeMillis();
                // The strict greater-than keeps the earlier entry on a tie.
                if (current2next > item2next) {
                    temp = item;
                }
            }
            return temp;
        }
        //一个都没有更不可能即将开始了
        return null;
    }

    /**
     * Builds a fixed three-entry list with code 200 and times relative to now, then emits it at
     * once via just. It is used only when isTest returns true.
     */
    private Observable<ResponseBaseList<SeckillGroupItem>> getTestAC() {
        ResponseBaseList<SeckillGroupItem> list = new ResponseBaseList<>();
        list.setCode(200);
        ArrayList<SeckillGroupItem> items = new ArrayList<>();
        SeckillGroupItem item1 = new SeckillGroupItem();
        long now = System.currentTimeMillis();
        item1.setSeckill_group_btime(now + 20 * 60 * 1000);
        item1.setSeckill_group_etime(40 * 60 * 1000 + now);
        items.add(item1);

        SeckillGroupItem item13 = new SeckillGroupItem();
        item13.setSeckill_group_btime(now + 10 * 60 * 1000);
        item13.setSeckill_group_etime(now + 20 * 60 * 1000);
        items.add(item13);

        SeckillGroupItem item2 = new SeckillGroupItem();
        item2.setSeckill_group_btime(now - 60 * 60 * 1000);
        item2.setSeckill_group_etime(4000 + now);
        items.add(item2);
        list.setDatas(items);
        return Observable.just(list);
    }

    @Override
    protected boolean isTest() {
        return false;
    }
}
