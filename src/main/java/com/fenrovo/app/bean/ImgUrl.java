/*
 * Holds one private image address, preset by its field initializer, with no accessors.
 */
package com.fenrovo.app.bean;

public class ImgUrl {

    private String imgUrl ="https://gd1.alicdn.com/bao/uploaded/i1/34931937/TB2ij16oFXXXXXkXXXXXXXXXXXX_!!34931937.jpg";

    public ImgUrl(String imgUrl) {
    }
}
