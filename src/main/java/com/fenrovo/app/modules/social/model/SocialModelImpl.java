/*
 * Implements the social post requests against SocialService. Simple methods forward params to one
 * service call. initCommentWithPost and findUserInfo each run two requests together with
 * Observable.zip and merge both answers into one response before it reaches the callback. Each
 * method passes its request to the base model's getObservable and returns that Subscription,
 * unless addPost fails first.
 */
package com.fenrovo.app.modules.social.model;

import com.fenrovo.app.api.SocialService;
import com.fenrovo.app.bean.CommentContent;
import com.fenrovo.app.bean.SocialActivieBean;
import com.fenrovo.app.bean.SocialBean;
import com.fenrovo.app.bean.UserCenterData;
import com.fenrovo.app.common.base.BaseModel;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func2;

public class SocialModelImpl extends BaseModel<SocialService> implements ISocialModel {


    private boolean first = false;

    public SocialModelImpl() {
        super(SocialService.class);
    }

    /**
     * Only the multipart body is sent, and the params map is ignored. If anything here throws, the
     * trace is printed and null is returned, so callers must allow for a null Subscription.
     */
    @Override
    public Subscription addPost(Map<String, RequestBody> params,MultipartBody multipartBody, RequestCallback<ResponseBase<SocialBean>> back) {
        Subscription observable;
        try {
             observable = getObservable(mService.addPost(multipartBody), back);

        }catch (Exception e){
            e.printStackTrace();
            observable = null;
        }
        return observable;
    }

    @Override
    public Subscription socialList(Map<String, Object> params, RequestCallback<ResponseBaseList<SocialBean>> back) {
        return getObservable(mService.socialList(params), back);
    }

    @Override
    public Subscription initCommentWithPost(Map<String, Object> params, RequestCallback<ResponseBase<Map<String, Object>>> callback) {
        // The post query gets a copy of the caller's params with page_size forced to 1, so a
        // single post is asked for. The comment query gets the original map. Copying keeps
        // page_size out of the caller's map and out of the comment request.
        Map<String, Object> PostParams = new HashMap<>();
        PostParams.putAll(params);
        PostParams.put("page_size", 1);


        // zip waits for both responses and calls the combiner once with the pair. If either
        // request errors, the combined stream errors and nothing is merged.
        Observable<ResponseBase<Map<String, Object>>> observable =
                Observable.zip(mService.socialList(PostParams),
                        mService.findPostComment(params), new Func2<ResponseBaseList<SocialBean>, ResponseBaseList<CommentContent>, ResponseBase<Map<String, Object>>>() {
                            @Override
                            public ResponseBase<Map<String, Object>> call(ResponseBaseList<SocialBean> socialBeanResponseBaseList, ResponseBaseList<CommentContent> commentContentResponseBaseList) {
                                // Both list responses are stored whole, without a success check,
                                // under two fixed text keys. Readers must use the same literals to
                                // get them back.
                                Map<String, Object> resp = new HashMap<>();
                                resp.put("文章", socialBeanResponseBaseList);
                                resp.put("评论列表", commentContentResponseBaseList);

                                ResponseBase responseBase = ResponseBase.get();
                                responseBase.setData(resp);
                                return responseBase;
                            }
                        });


        return getObservable(observable, callback);
    }

    @Override
    public Subscription readPostComment(Map<String, Object> params, RequestCallback<ResponseBase> back) {
        return getObservable(mService.readPostComment(params), back);
    }

    @Override
    public Subscription socialCommentList(Map<String, Object> params, RequestCallback<ResponseBaseList<CommentContent>> back) {
        return getObservable(mService.findPostComment(params), back);
    }

    /**
     * Fetches profile data in one call: the user's latest posts in the area and the activities
     * they enrolled in. Both queries ask for page 1 with 3 items each.
     */
    @Override
    public Subscription findUserInfo(String uid, String areaid, RequestCallback<ResponseBase<UserCenterData>> back) {
        int page = 1, pageSize = 3;

        Map<String, Object> socialParams = new HashMap<>();
        socialParams.put("post_inuser", uid);
        socialParams.put("community_id", areaid);
        socialParams.put("page_size", pageSize);
        socialParams.put("page_number", page);

        // The activity query reuses every post filter, including post_inuser, and adds
        // activity_enroll_user with the same uid.
        Map<String, Object> socialActivieParams = new HashMap<>();
        socialActivieParams.putAll(socialParams);
        socialActivieParams.put("activity_enroll_user", uid);

        Observable<ResponseBase<UserCenterData>> observable =
                Observable.zip(mService.socialList(socialParams),
                        mService.sociaActivelList(socialActivieParams), new Func2<ResponseBaseList<SocialBean>, ResponseBaseList<SocialActivieBean>, ResponseBase<UserCenterData>>() {
                            @Override
                            public ResponseBase<UserCenterData> call(ResponseBaseList<SocialBean> socialBeanResponseBaseList, ResponseBaseList<SocialActivieBean> socialActivieBeanResponseBaseList) {
                                // Builds one flat list in display order: a user info entry, a
                                // title, the posts, a second title, then the activities. A section
                                // whose response has code 2 gets an Empty entry instead. Any other
                                // failure leaves just that section's title. Example: 3 posts with
                                // activities answering code 2 gives 7 entries, namely info, title,
                                // 3 posts, title and Empty.
                                UserCenterData rsp = new UserCenterData();
                                rsp.add(new UserCenterData.UserInfo());

                                rsp.add(new UserCenterData.Title("最近动态"));
                                if (socialBeanResponseBaseList.isSuccess()) {
                                    rsp.addAll(socialBeanResponseBaseList.getDatas());
                                } else {
                                    if (socialBeanResponseBaseList.getCode() == 2) {
                                        rsp.add(new UserCenterData.Empty("没有任何动态~~"));
                                    }
                                }

                                rsp.add(new UserCenterData.Title("最近参加的活动"));
                                if (socialActivieBeanResponseBaseList.isSuccess()) {
                                    rsp.addAll(socialActivieBeanResponseBaseList.getDatas());
                                } else {
                                    if (socialActivieBeanResponseBaseList.getCode() == 2){
                                        rsp.add(new UserCenterData.Empty("没有参加任何互动~~"));
                                    }
                                }

                                // Marked SUCCESS whatever either request returned, since failures
                                // are already folded into the list as Empty entries or bare
                                // titles.
                                ResponseBase<UserCenterData> resp = new ResponseBase<UserCenterData>();//数据合并后应如此返回给用户。
                                resp.setCode(ResponseBase.SUCCESS);
                                resp.setData(rsp);
                                return resp;
                            }
                        });


        return getObservable(observable, back);
    }
}
