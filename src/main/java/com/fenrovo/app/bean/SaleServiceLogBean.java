/*
 * Holds one entry of a log keyed by indent_id and commodity_sale_id. The entry pairs a status code
 * with its display name and a user id with a user name, and adds a description and a time, each
 * with a plain getter and setter.
 */
package com.fenrovo.app.bean;

public class SaleServiceLogBean {

    private String indent_id;
    private String commodity_sale_id;
    /**
     * Each code and its readable name are separate fields with no link kept between them. The same
     * holds for indent_back_user and indent_back_user_name, so setting one field of a pair leaves
     * the other unchanged.
     */
    private String indent_back_status;
    private String indent_back_user;
    private String indent_back_desc;
    /**
     * Stored as a long while the other fields are Strings, so the time arrives as a number. This
     * class does not format or convert it.
     */
    private long indent_back_time;
    private String indent_back_status_name;
    private String indent_back_user_name;

    public String getIndent_id() {
        return indent_id;
    }

    public void setIndent_id(String indent_id) {
        this.indent_id = indent_id;
    }

    public String getCommodity_sale_id() {
        return commodity_sale_id;
    }

    public void setCommodity_sale_id(String commodity_sale_id) {
        this.commodity_sale_id = commodity_sale_id;
    }

    public String getIndent_back_status() {
        return indent_back_status;
    }

    public void setIndent_back_status(String indent_back_status) {
        this.indent_back_status = indent_back_status;
    }

    public String getIndent_back_user() {
        return indent_back_user;
    }

    public void setIndent_back_user(String indent_back_user) {
        this.indent_back_user = indent_back_user;
    }

    public String getIndent_back_desc() {
        return indent_back_desc;
    }

    public void setIndent_back_desc(String indent_back_desc) {
        this.indent_back_desc = indent_back_desc;
    }

    public long getIndent_back_time() {
        return indent_back_time;
    }

    public void setIndent_back_time(long indent_back_time) {
        this.indent_back_time = indent_back_time;
    }

    public String getIndent_back_status_name() {
        return indent_back_status_name;
    }

    public void setIndent_back_status_name(String indent_back_status_name) {
        this.indent_back_status_name = indent_back_status_name;
    }

    public String getIndent_back_user_name() {
        return indent_back_user_name;
    }

    public void setIndent_back_user_name(String indent_back_user_name) {
        this.indent_back_user_name = indent_back_user_name;
    }
}
