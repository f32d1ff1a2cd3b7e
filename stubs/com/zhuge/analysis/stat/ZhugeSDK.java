// Stand-in for the Zhuge analytics SDK: accepts the calls and sends nothing.
package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONObject;

public class ZhugeSDK {
    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void track(Context context, String eventName, JSONObject properties) {
    }

    public void identify(Context context, String userId, JSONObject properties) {
    }

    public void flush(Context context) {
    }
}
