// Stand-in for the Tinker hot-patch SDK: the delegate that TinkerApplication creates and forwards its lifecycle to.
package com.tencent.tinker.loader.app;

import android.app.Application;
import android.content.Context;

public abstract class ApplicationLike {
    private final Application application;
    private final long applicationStartElapsedTime;

    public ApplicationLike(Application application, long applicationStartElapsedTime) {
        this.application = application;
        this.applicationStartElapsedTime = applicationStartElapsedTime;
    }

    public Application getApplication() {
        return application;
    }

    public long getApplicationStartElapsedTime() {
        return applicationStartElapsedTime;
    }

    public void onBaseContextAttached(Context base) {
    }

    public void onCreate() {
    }
}
