// Stand-in for the WeChat SDK: WeChat's answer (0 success, -1 error, -2 cancelled); the stand-in never sends one.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
}
