/*
 * Declares the goods-list requests: categories followed by goods with two callbacks, a further
 * goods page from a parameter map, and a brand list for a category. Each returns a cancellable
 * Subscription.
 */
package com.fenrovo.app.modules.good.model;

import com.fenrovo.app.bean.ClassItem;
import com.fenrovo.app.common.base.Brand;
import com.fenrovo.app.common.base.RequestCallback;
import com.fenrovo.app.common.base.ResponseBaseList;

import java.util.Map;

import rx.Subscription;

public interface IGoodListModel<T> {

    Subscription list(String class_id, String class_pid, final RequestCallback<T> back,
                      final RequestCallback<ResponseBaseList<ClassItem>> back2);

    Subscription load(final RequestCallback<T> back, Map<String, Object> params);

    Subscription brandlist(String claassId, final RequestCallback<ResponseBaseList<Brand>> back);
}
