/*
 * Holds one entry of an order's flow as seven strings: the order id, a flow status with its status
 * name, a flow user with its user name, a description and a time. Nothing is parsed or derived, so
 * each getter returns exactly what its setter or a name-based mapper stored, and every field is
 * null until then.
 */
package com.fenrovo.app.bean;

public class OrderLog {

    private String indent_id;
    /**
     * Status and user each appear twice, once as the raw value here and once in a separate _name
     * field, and this class does not keep the two in step.
     */
    private String indent_flow_status;
    private String indent_flow_user;
    private String indent_flow_desc;
    /**
     * Kept as text, so any ordering or date formatting is left to the caller.
     */
    private String indent_flow_time;
    private String indent_flow_status_name;
    private String indent_flow_user_name;

    public String getIndent_id() {
        return indent_id;
    }

    public void setIndent_id(String indent_id) {
        this.indent_id = indent_id;
    }

    public String getIndent_flow_status() {
        return indent_flow_status;
    }

    public void setIndent_flow_status(String indent_flow_status) {
        this.indent_flow_status = indent_flow_status;
    }

    public String getIndent_flow_user() {
        return indent_flow_user;
    }

    public void setIndent_flow_user(String indent_flow_user) {
        this.indent_flow_user = indent_flow_user;
    }

    public String getIndent_flow_desc() {
        return indent_flow_desc;
    }

    public void setIndent_flow_desc(String indent_flow_desc) {
        this.indent_flow_desc = indent_flow_desc;
    }

    public String getIndent_flow_time() {
        return indent_flow_time;
    }

    public void setIndent_flow_time(String indent_flow_time) {
        this.indent_flow_time = indent_flow_time;
    }

    public String getIndent_flow_status_name() {
        return indent_flow_status_name;
    }

    public void setIndent_flow_status_name(String indent_flow_status_name) {
        this.indent_flow_status_name = indent_flow_status_name;
    }

    public String getIndent_flow_user_name() {
        return indent_flow_user_name;
    }

    public void setIndent_flow_user_name(String indent_flow_user_name) {
        this.indent_flow_user_name = indent_flow_user_name;
    }
}
