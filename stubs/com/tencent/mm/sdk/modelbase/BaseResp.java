// Stand-in for the WeChat SDK: WeChat's answer (0 success, -1 error, -2 cancelled), carried in the extras of the intent that starts the app's entry screen; the stand-in sends none itself.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public class BaseResp {
    public int errCode;

    /** Writes the answer into the extras of the intent that starts the app's entry screen. */
    public void toBundle(Bundle bundle) {
        bundle.putInt("wx_errcode", errCode);
    }

    /** Reads the answer back from those extras. */
    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("wx_errcode");
    }
}
