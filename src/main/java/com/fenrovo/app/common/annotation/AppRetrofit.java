package com.fenrovo.app.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Application RetrofitAPI qualifier
 *
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface AppRetrofit {
}
