/*
 * Contract for app-level requests, downloading a file by URL and checking the app version, each
 * returning a Subscription the caller can cancel.
 */
package com.fenrovo.app.modules.other.model;

import com.fenrovo.app.bean.UpdateAppInfo;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.io.File;

import retrofit2.Response;

import rx.Subscription;

public interface IAppModel {

    Subscription down(String url, RequestCallback<Response<File>> back);

    Subscription checkAppVersion(final RequestCallback<ResponseBaseList<UpdateAppInfo>> back);
}
