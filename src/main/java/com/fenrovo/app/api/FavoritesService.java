/*
 * Retrofit declaration that posts the form field type and returns an RxJava Observable of the
 * user's Favorites list.
 */
package com.fenrovo.app.api;

import com.fenrovo.app.bean.Favorites;
import com.fenrovo.app.common.base.ResponseBaseList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Favourites of the logged-in user.
 */
public interface FavoritesService {

    @FormUrlEncoded
    @POST("favorites/select")
    Observable<ResponseBaseList<Favorites>> select(@Field("type") String type);
}
