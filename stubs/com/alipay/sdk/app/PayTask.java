// Stand-in for the Alipay SDK (billing): never pays; every payment answers resultStatus 6001 (cancelled by the user).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户取消支付};result={}";
    }
}
