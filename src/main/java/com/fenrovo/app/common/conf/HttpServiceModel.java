package com.fenrovo.app.common.conf;

import dagger.Module;

/**
 * Named by AppComponent; it provides nothing, as nothing injects a Retrofit (the app takes them from
 * RetrofitManager).
 */
@Module
public class HttpServiceModel {
}
