/*
 * Publishes a post as a multipart form request. send adds the current user, the stored community
 * id and the image field name to the caller's Res. It then either posts at once or first
 * compresses the chosen images with Luban on the io scheduler, posting the compressed files once
 * all of them finish. The reply comes back through requestSuccess, which passes the created post
 * to the view or shows the error message, and onDestroy ends any compression still running.
 */
package com.fenrovo.app.modules.social.presenter;

import com.fenrovo.app.App;
import com.fenrovo.app.bean.SocialBean;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.Res;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.utils.PrefUtils;
import com.fenrovo.app.common.utils.VerifyUtil;
import com.fenrovo.app.modules.social.model.ISocialModel;
import com.fenrovo.app.modules.social.model.SocialModelImpl;
import com.fenrovo.app.modules.social.presenter.interf.ISocialPostPresenter;
import com.fenrovo.app.modules.social.view.ISocialPostView;
import com.socks.library.KLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * 文章发布
 */

public class SocialPostPresenterImpl extends BasePresenterImpl<ISocialPostView,ResponseBase<SocialBean>> implements ISocialPostPresenter {
    public SocialPostPresenterImpl(ISocialPostView mView) {
        super(mView);
    }

    ISocialModel socialModel = new SocialModelImpl();
    /**
     * Holds the compression pipeline so onDestroy can unsubscribe it while it is still running.
     */
    private Subscription compressSubscription;
    @Override
    public void requestSuccess(ResponseBase<SocialBean> data) {
        if(data.isSuccess()){
            mView.sendWaitDeails(data.getData());
        }else {
            mView.toast(data.getMessage());
        }
    }

    @Override
    public void send(Res res, List<String> images){

        // Images go through compression only when the list has more than one entry. Entries equal
        // to "end" are skipped later, so a list of one real path plus "end" is compressed, while a
        // single entry is sent without files.
        if(VerifyUtil.isNotNullArray(images) && images.size()>1){
            postWithImages(httpPas(res), images);
        }else {
            postResquest(null,httpPas(res));
        }

    }

    private void postWithImages(final Map<String, Object> params, List<String> imgs) {
        final List<File> lists = new ArrayList<>();
        List<Observable<File>> listsObservable = new ArrayList<Observable<File>>();

        for(String filename : imgs){
            if(!"end".equals(filename)) {
                File file = new File(filename);
                KLog.e("原文件大小" + file.length() + "路径" + file.getAbsolutePath());
                lists.add(file);
                // Each image gets its own compression observable subscribed on io, so the
                // compressions can run concurrently.
                Observable<File> observable = Luban.get(App.getContext())
                        .putGear(Luban.THIRD_GEAR)
                        .load(file)
                        .asObservable()
                        .subscribeOn(Schedulers.io());
                listsObservable.add(observable);
            }
        }


        // zip emits once every compression has produced a file, passing the results in the order
        // the observables were listed; anything that is not a File is dropped. If any compression
        // fails, the error handler runs and nothing is posted.
        Observable<List<File>> observable = Observable.zip(listsObservable,
                new FuncN<List<File>>() {
                    @Override
                    public List<File> call(Object... objects) {
                        List<File> datas = new ArrayList<File>();
                        for (Object o : objects) {
                            if (o instanceof File) {
                                datas.add((File) o);
                            }
                        }
                        return datas;
                    }
                });

        compressSubscription = observable.observeOn(Schedulers.io())
                .doOnSubscribe(new Action0(){
                    @Override
                    public void call() {
                        mView.showProgress();
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        postResquest(files, params);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        KLog.e(throwable.toString());
                        // Errors are delivered on an io thread because of observeOn, so hiding
                        // progress is scheduled on the Android main thread, and only when mView is
                        // non-null.
                        AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                            @Override
                            public void call() {
                                if (mView != null) {
                                    mView.hideProgress();
                                }
                            }
                        });
                    }
                });


    }

    @Override
    public void onDestroy() {
        // Compression is stopped before the Luban cleanup and the base teardown.
        if (compressSubscription != null && !compressSubscription.isUnsubscribed()) {
            compressSubscription.unsubscribe();
        }
        Luban.clear(App.getContext());
        super.onDestroy();
    }

    private void postResquest(List<File> files, Map<String, Object> params){
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // files is null on the no-image path, so only form fields are added then.
        if(VerifyUtil.isNotNullArray(files)) {
            for(File file : files){
                KLog.e("压缩后文件大小" + file.length() + "－－－－－路径" + file.getAbsolutePath());
                RequestBody requestBody = RequestBody.create(MediaType.parse("image"), file);
                // Every file goes under the same form field name, image, matching the
                // post_filename value set in httpPas.
                builder.addFormDataPart("image", file.getName(), requestBody);
            }
        }
        for (Map.Entry<String,Object> item : params.entrySet()){
            // Every parameter value is sent as its toString() text, so a null value would throw
            // here; callers must not leave nulls in the map.
            builder.addFormDataPart(item.getKey(),item.getValue().toString());
        }
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();
        // The model reply returns to this presenter's requestSuccess.
        socialModel.addPost(null,multipartBody,this);

    }

    private Map<String,Object> httpPas(Res res){
        return res.put("post_inuser", User.getUid()).put("community_id", PrefUtils.getLocationid()).put("post_filename","image").getBody();
    }
}
