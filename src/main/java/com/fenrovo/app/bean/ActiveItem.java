package com.fenrovo.app.bean;

/**
 * A promotion shown on a goods page: short label (e.g. "赠") and its description.
 */
public class ActiveItem {

    private String name;
    private String desc;

    public ActiveItem(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
