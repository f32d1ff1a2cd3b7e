/*
 * Holds a small and a big head icon value for a customer as two text fields, each with a plain
 * getter and setter.
 */
package com.fenrovo.app.bean;

public class FileBean {

    /**
     * Typed as String here, while the comment bean in GoodDetails holds a field of the same name
     * as Object.
     */
    private String customer_headicon_small;
    private String customer_headicon_big;

    public String getCustomer_headicon_small() {
        return customer_headicon_small;
    }

    public void setCustomer_headicon_small(String customer_headicon_small) {
        this.customer_headicon_small = customer_headicon_small;
    }

    public String getCustomer_headicon_big() {
        return customer_headicon_big;
    }

    public void setCustomer_headicon_big(String customer_headicon_big) {
        this.customer_headicon_big = customer_headicon_big;
    }
}
