package com.fenrovo.app.bean;

/**
 * One field of an activity's sign-up form (activity_enroll_field), e.g.
 * {"name":"姓名","type":"text","value":""}; a radio field lists its choices in value ("A,B,C").
 */
public class AcFromField {

    private String name;
    private String type;
    private String value;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
