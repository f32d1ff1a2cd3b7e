/*
 * Pairs a picture path with a picture id, both set by the only constructor and changeable later
 * through setters.
 */
package com.fenrovo.app.bean;

import com.google.gson.annotations.SerializedName;

public class Good_Details_Picture {

    /**
     * picurl  图片WEB路径
     * picID  图片ID
     */
    @SerializedName("")
    private String picurl;
    private String picID;

    /**
     * The only constructor, so code creating an instance must supply both values, either of which
     * may be null.
     */
    public Good_Details_Picture(String picurl, String picID) {
        this.picurl = picurl;
        this.picID = picID;
    }


    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getPicID() {
        return picID;
    }

    public void setPicID(String picID) {
        this.picID = picID;
    }
}
