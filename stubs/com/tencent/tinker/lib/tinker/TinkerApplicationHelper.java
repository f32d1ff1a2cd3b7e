// Stand-in for the Tinker hot-patch SDK: patch state queries; no patch is ever loaded.
package com.tencent.tinker.lib.tinker;

import com.tencent.tinker.loader.app.ApplicationLike;

public class TinkerApplicationHelper {
    public static boolean isTinkerLoadSuccess(ApplicationLike applicationLike) {
        return false;
    }

    public static String getCurrentVersion(ApplicationLike applicationLike) {
        return null;
    }

    public static void cleanPatch(ApplicationLike applicationLike) {
    }
}
