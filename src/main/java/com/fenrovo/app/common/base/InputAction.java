/*
 * Serializable value object for one editable text entry, so it can travel as an Intent extra. The
 * constructor fixes the title, description, type, parameter name and hint. The edit screen writes
 * the entered text back through setValue.
 */
package com.fenrovo.app.common.base;

import java.io.Serializable;

/**
 * One text value to edit in InputEdityActivity: name is the request parameter the value goes to.
 */
public class InputAction implements Serializable {
    private String title;
    private String desc;
    private String type;
    private String name;
    private String value;
    private String hint;

    public InputAction(String title, String desc, String type, String name, String value, String hint) {
        this.title = title;
        this.desc = desc;
        this.type = type;
        this.name = name;
        this.value = value;
        this.hint = hint;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * The only mutator; the other five fields stay as the constructor set them.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getHint() {
        return hint;
    }
}
