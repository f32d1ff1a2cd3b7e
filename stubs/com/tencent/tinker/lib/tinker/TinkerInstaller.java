// Stand-in for the Tinker hot-patch SDK: install only logs, and a received patch is never applied.
package com.tencent.tinker.lib.tinker;

import android.content.Context;

import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.loader.app.ApplicationLike;

public class TinkerInstaller {
    private static final String TAG = "Tinker.TinkerInstaller";

    public static void setLogIml(TinkerLog.TinkerLogImp imp) {
        TinkerLog.setTinkerLogImp(imp);
    }

    public static void install(ApplicationLike applicationLike) {
        TinkerLog.i(TAG, "installed for %s, no patch loaded", applicationLike.getClass().getName());
    }

    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
        TinkerLog.w(TAG, "patch not applied: %s", patchLocation);
    }
}
