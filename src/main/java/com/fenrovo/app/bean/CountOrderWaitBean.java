/*
 * Holds five integer counts, one for each numbered indent status, with a plain getter and setter
 * for each. Nothing is checked or derived; values are stored and returned as given.
 */
package com.fenrovo.app.bean;

public class CountOrderWaitBean {

    /**
     * Each count is a primitive int, so a count that is never set reads as 0, not null.
     */
    private int indent_status_1;
    private int indent_status_2;
    private int indent_status_3;
    private int indent_status_4;
    private int indent_status_5;

    public int getIndent_status_1() {
        return indent_status_1;
    }

    public void setIndent_status_1(int indent_status_1) {
        this.indent_status_1 = indent_status_1;
    }

    public int getIndent_status_2() {
        return indent_status_2;
    }

    public void setIndent_status_2(int indent_status_2) {
        this.indent_status_2 = indent_status_2;
    }

    public int getIndent_status_3() {
        return indent_status_3;
    }

    public void setIndent_status_3(int indent_status_3) {
        this.indent_status_3 = indent_status_3;
    }

    public int getIndent_status_4() {
        return indent_status_4;
    }

    public void setIndent_status_4(int indent_status_4) {
        this.indent_status_4 = indent_status_4;
    }

    public int getIndent_status_5() {
        return indent_status_5;
    }

    public void setIndent_status_5(int indent_status_5) {
        this.indent_status_5 = indent_status_5;
    }
}
