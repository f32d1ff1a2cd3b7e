/*
 * Holds one message string, fixed at construction and read through getMsg.
 */
package com.fenrovo.app.common.event;

public class LocationEvent {
    private String mMsg;

    public LocationEvent(String s) {
        this.mMsg = s;
    }

    public String getMsg() {
        return mMsg;
    }
}
