// Stand-in for the hot-fix query SDK: asks no server and finds no patch; each query reports "no patch" to the listener.
package com.taobao.hotfix;

import android.app.Application;

public class HotFixManager {
    private static final HotFixManager INSTANCE = new HotFixManager();
    private PatchLoadStatusListener listener;

    public static HotFixManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Application application, String appVersion, String appId, boolean debug, PatchLoadStatusListener listener) {
        this.listener = listener;
    }

    public void queryNewHotPatch() {
        if (listener != null) {
            listener.onload(0, 0, "no patch", 0);
        }
    }
}
