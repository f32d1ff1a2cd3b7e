/*
 * Holds one review: its id, an integer score, the text, a numeric time, and the reviewer's id,
 * name and small head icon, each with a plain getter and setter.
 */
package com.fenrovo.app.bean;

public class Estimate {

    private String comment_id;
    private int comment_score;
    private String comment_desc;
    /**
     * Kept as a long here, unlike the String time in EstimateOrder, so the two review types need a
     * conversion before they can share time handling.
     */
    private long comment_time;
    private String customer_id;
    /**
     * customer_name and customer_headicon_small are typed Object, so their getters return Object
     * and callers must check the runtime type before treating either one as a string.
     */
    private Object customer_name;
    private Object customer_headicon_small;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public int getComment_score() {
        return comment_score;
    }

    public void setComment_score(int comment_score) {
        this.comment_score = comment_score;
    }

    public String getComment_desc() {
        return comment_desc;
    }

    public void setComment_desc(String comment_desc) {
        this.comment_desc = comment_desc;
    }

    public long getComment_time() {
        return comment_time;
    }

    public void setComment_time(long comment_time) {
        this.comment_time = comment_time;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public Object getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(Object customer_name) {
        this.customer_name = customer_name;
    }

    public Object getCustomer_headicon_small() {
        return customer_headicon_small;
    }

    public void setCustomer_headicon_small(Object customer_headicon_small) {
        this.customer_headicon_small = customer_headicon_small;
    }
}
