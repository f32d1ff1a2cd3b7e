package com.fenrovo.app.common.base;

import com.google.gson.annotations.SerializedName;

/**
 * Goods brand of a category. Gson fills id and name from commodity_brand_id and
 * commodity_brand_name; select is the local checked state.
 */
public class Brand {
    @SerializedName("commodity_brand_id")
    private String id;
    @SerializedName("commodity_brand_name")
    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }
}
