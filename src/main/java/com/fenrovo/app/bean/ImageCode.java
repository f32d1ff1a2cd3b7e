/*
 * Maps the JSON key "image" onto one private field. It declares no accessors.
 */
package com.fenrovo.app.bean;

import com.google.gson.annotations.SerializedName;

public class ImageCode {
    @SerializedName("image")
    private String ImageUrl;
}
