/*
 * Carries one code string to the receiver of the event; getCode returns it.
 */
package com.fenrovo.app.common.base;

public class WxLoginEvent{
    String code;
    public WxLoginEvent(String code){
        this.code=code;
    }

    public String getCode() {
        return code;
    }
}
