/*
 * Holds one category entry. Beside the id and name read from JSON, it keeps a selection flag and
 * an index.
 */
package com.fenrovo.app.bean;

import com.google.gson.annotations.SerializedName;

public class ClassItem {

    @SerializedName("commodity_type_id")
    public String id;
    @SerializedName("commodity_type_name")
    public String name;
    public boolean is_selcect = false;
    public int index = 0;

    public ClassItem() {
    }

    /**
     * Sets only the name, which leaves the id null, the flag false and the index 0.
     */
    public ClassItem(String name) {
        this.name = name;
    }

    public boolean is_selcect() {
        return is_selcect;
    }

    public int getIndex() {
        return index;
    }

    public void setIs_selcect(boolean is_selcect) {
        this.is_selcect = is_selcect;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
