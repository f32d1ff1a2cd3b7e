/*
 * Holds an activity category's id, name and colour, all set together by the constructor; only the
 * name is exposed, through getName.
 */
package com.fenrovo.app.bean;

/**
 * An activity category.
 */
public class SocialActivieClassBean {

    private String activity_type_id;
    private String activity_type_name;
    private String activity_type_color;

    public SocialActivieClassBean(String activity_type_id, String activity_type_name, String activity_type_color) {
        this.activity_type_id = activity_type_id;
        this.activity_type_name = activity_type_name;
        this.activity_type_color = activity_type_color;
    }

    public String getName() {
        return activity_type_name;
    }
}
