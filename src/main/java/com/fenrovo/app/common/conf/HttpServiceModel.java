package com.fenrovo.app.common.conf;

import com.fenrovo.app.common.annotation.AppRetrofit;
import com.fenrovo.app.common.annotation.AvosRetrofit;
import com.fenrovo.app.common.annotation.WeiXinRetrofit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * The Retrofit instances of RetrofitManager, by qualifier: shop API (1), hot-fix query (2), WeChat (6).
 */
@Module
public class HttpServiceModel {

    @Provides
    @Singleton
    @AppRetrofit
    Retrofit provideAppRetrofit() {
        return RetrofitManager.getInstance(1).getRetrofit();
    }

    @Provides
    @Singleton
    @AvosRetrofit
    Retrofit provideAvosRetrofit() {
        return RetrofitManager.getInstance(2).getRetrofit();
    }

    @Provides
    @Singleton
    @WeiXinRetrofit
    Retrofit provideWeiXinRetrofit() {
        return RetrofitManager.getInstance(6).getRetrofit();
    }
}
