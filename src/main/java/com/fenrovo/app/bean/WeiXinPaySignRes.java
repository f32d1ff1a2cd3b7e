/*
 * Holds the WeChat pay fields that Gson reads from the sign reply. Each field has a read-only
 * getter, and nothing here sets or checks them, so a key absent from the JSON leaves its getter
 * returning null.
 */
package com.fenrovo.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay parameters, parsed from the sign reply's indent_order_info.
 */
public class WeiXinPaySignRes {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * The JSON key is the Java keyword package, so Gson maps it onto packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}
