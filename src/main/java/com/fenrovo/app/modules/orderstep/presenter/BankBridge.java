/*
 * Object exposed to WebView JavaScript. Its one bridge method takes a string from the page and,
 * when the string is not empty, parses it as a JSON object.
 */
package com.fenrovo.app.modules.orderstep.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class BankBridge {
    private final String _PAY = "pay_status";
    private final String _SIGN = "sign_status";
    private Context mContext;

    @JavascriptInterface
    public void initCmbSignNetPay(String o) {
        if (!TextUtils.isEmpty(o)) {
            try {
                // Malformed JSON is caught and printed, so a bad string from the page never throws
                // back into the JavaScript call.
                new JSONObject(o);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
