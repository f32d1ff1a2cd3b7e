/*
 * Holds three string fields: indent_merchant_rprice, indent_order_info and indent_pay_code. Each
 * has a plain getter and setter, and nothing is validated or converted, so each getter returns
 * exactly the value last set, or null if none was set.
 */
package com.fenrovo.app.bean;

public class PaySignRes {

    /**
     * Kept as a String rather than a number, so the code that reads this value handles any
     * formatting or arithmetic on it.
     */
    private String indent_merchant_rprice;
    private String indent_order_info;
    private String indent_pay_code;

    public String getIndent_merchant_rprice() {
        return indent_merchant_rprice;
    }

    public void setIndent_merchant_rprice(String indent_merchant_rprice) {
        this.indent_merchant_rprice = indent_merchant_rprice;
    }

    public String getIndent_order_info() {
        return indent_order_info;
    }

    public void setIndent_order_info(String indent_order_info) {
        this.indent_order_info = indent_order_info;
    }

    public String getIndent_pay_code() {
        return indent_pay_code;
    }

    public void setIndent_pay_code(String indent_pay_code) {
        this.indent_pay_code = indent_pay_code;
    }
}
