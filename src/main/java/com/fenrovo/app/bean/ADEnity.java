package com.fenrovo.app.bean;

/**
 * One notice of the scrolling notice bar: back text, front text and link.
 */
public class ADEnity {

    private String mBack;
    private String mFront;
    private String mUrl;

    public void setmBack(String mBack) {
        this.mBack = mBack;
    }

    public void setmFront(String mFront) {
        this.mFront = mFront;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getmBack() {
        return mBack;
    }

    public String getmFront() {
        return mFront;
    }

    public String getmUrl() {
        return mUrl;
    }
}
