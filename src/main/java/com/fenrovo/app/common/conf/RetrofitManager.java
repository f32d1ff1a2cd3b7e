package com.fenrovo.app.common.conf;

import com.fenrovo.app.BuildConfig;
import com.fenrovo.app.bean.User;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit per host type: 1 shop API, 2 hot-fix query, 3/4/5 server switch (all on host()),
 * 6 WeChat OAuth. The shop hosts (1, 3, 4, 5) add the logged-in user's customer_id and
 * customer_token to each request's query unless the URL already has them.
 */
public class RetrofitManager {
    /**
     * System property naming the shop server base URL; BuildConfig.Host when unset.
     */
    public static final String HOST_PROPERTY = "fenrovo.host";
    private static final String WEIXIN_HOST = "https://api.weixin.qq.com/";
    private static final Map<Integer, RetrofitManager> INSTANCES = new HashMap<>();

    private final int hostType;
    private Retrofit retrofit;

    private RetrofitManager(int hostType) {
        this.hostType = hostType;
    }

    public static synchronized RetrofitManager getInstance(int hostType) {
        RetrofitManager manager = INSTANCES.get(hostType);
        if (manager == null) {
            manager = new RetrofitManager(hostType);
            INSTANCES.put(hostType, manager);
        }
        return manager;
    }

    /**
     * The shop server base URL, always ending in "/".
     */
    public static String host() {
        String host = System.getProperty(HOST_PROPERTY, BuildConfig.Host);
        return host.endsWith("/") ? host : host + "/";
    }

    /**
     * Built on first use, from the host setting (set once per process).
     */
    public synchronized Retrofit getRetrofit() {
        String url = hostType == 6 ? WEIXIN_HOST : host();
        if (retrofit == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS);
            if (hostType != 2 && hostType != 6) {
                client.addInterceptor(new UserInterceptor());
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    static class UserInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (!User.isLogin()) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url();
            HttpUrl.Builder builder = url.newBuilder();
            if (url.queryParameterValues("customer_id").isEmpty()) {
                builder.addQueryParameter("customer_id", User.getUid());
            }
            if (url.queryParameterValues("customer_token").isEmpty()) {
                builder.addQueryParameter("customer_token", User.getToken());
            }
            return chain.proceed(request.newBuilder().url(builder.build()).build());
        }
    }
}
