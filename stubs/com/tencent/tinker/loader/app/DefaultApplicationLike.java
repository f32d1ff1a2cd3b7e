// Stand-in for the Tinker hot-patch SDK: ApplicationLike with the 9-argument constructor; no patch is loaded, so the patch arguments are unused.
package com.tencent.tinker.loader.app;

import android.app.Application;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;

public class DefaultApplicationLike extends ApplicationLike {
    public DefaultApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent, Resources[] resources, ClassLoader[] classLoader, AssetManager[] assetManager) {
        super(application, applicationStartElapsedTime);
    }
}
