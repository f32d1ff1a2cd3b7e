/*
 * Retrofit declarations for posts, their comments and likes, and community activities, each
 * returning an RxJava Observable. All calls but two are form-encoded POSTs whose fields come from
 * a caller-built map, so callers choose the keys. sociaActivelListClass sends nothing, and addPost
 * takes a prebuilt MultipartBody. Actions such as agreePost, informPost or removePost reply with
 * an untyped ResponseBase, while the list calls are parsed into typed ResponseBaseList items.
 */
package com.fenrovo.app.api;

import com.fenrovo.app.bean.CommentContent;
import com.fenrovo.app.bean.SocialActivieBean;
import com.fenrovo.app.bean.SocialActivieClassBean;
import com.fenrovo.app.bean.SocialActivieDetails;
import com.fenrovo.app.bean.SocialBean;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Posts, comments, likes and community activities.
 */
public interface SocialService {

    /**
     * agreePost and disagreePost are separate paths that take the same kind of map.
     */
    @FormUrlEncoded
    @POST("social/agreePost")
    Observable<ResponseBase> agreePost(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("social/disagreePost")
    Observable<ResponseBase> disagreePost(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("social/informPost")
    Observable<ResponseBase> informPost(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("social/addPostComment")
    Observable<ResponseBase> addPostComment(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("social/removePostComment")
    Observable<ResponseBase> removePostComment(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("social/removePost")
    Observable<ResponseBase> removePost(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("social/readPostComment")
    Observable<ResponseBase> readPostComment(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("social/sociaActivelList")
    Observable<ResponseBaseList<SocialActivieBean>> sociaActivelList(@FieldMap Map<String, Object> params);

    /**
     * It sends no fields, so it is not form-encoded; it lists the activity categories.
     */
    @POST("social/sociaActivelListClass")
    Observable<ResponseBaseList<SocialActivieClassBean>> sociaActivelListClass();

    /**
     * The reply is parsed as a list of SocialActivieDetails, although a single map of fields is
     * sent.
     */
    @FormUrlEncoded
    @POST("social/findActivity")
    Observable<ResponseBaseList<SocialActivieDetails>> findActivity(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("social/join")
    Observable<ResponseBase> join(@FieldMap Map<String, Object> params);

    /**
     * A whole multipart/form-data body: "image" file parts and the post's text fields.
     */
    @POST("social/addPost")
    Observable<ResponseBase<SocialBean>> addPost(@Body MultipartBody body);

    /**
     * Paging and filter keys come from the caller's map; each entry is a SocialBean, the same type
     * addPost returns.
     */
    @FormUrlEncoded
    @POST("social/socialList")
    Observable<ResponseBaseList<SocialBean>> socialList(@FieldMap Map<String, Object> params);

    /**
     * Returns a post's comments as CommentContent items, chosen by the map's keys.
     */
    @FormUrlEncoded
    @POST("social/findPostComment")
    Observable<ResponseBaseList<CommentContent>> findPostComment(@FieldMap Map<String, Object> params);
}
