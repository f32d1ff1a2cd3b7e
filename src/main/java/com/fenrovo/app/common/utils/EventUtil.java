/*
 * Forwards a named analytics event and its JSON properties to the Zhuge SDK singleton's track
 * call.
 */
package com.fenrovo.app.common.utils;

import android.content.Context;

import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONObject;

public class EventUtil {
    public static void sendEvent(JSONObject obj, String eventName, Context ctx) {
        ZhugeSDK.getInstance().track(ctx, eventName, obj);
    }
}
