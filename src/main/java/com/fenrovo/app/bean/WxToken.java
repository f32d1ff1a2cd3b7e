/*
 * Gson fills both fields from the OAuth reply, and an absent key leaves its getter returning null.
 */
package com.fenrovo.app.bean;

/**
 * WeChat OAuth token reply.
 */
public class WxToken {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
