/*
 * Holds one review tied to an ordered product. It covers the review id, score, text and time; the
 * reviewer's id, name and head icon; and the product's sale id, count, thumbnail, final price and
 * name. Every getter returns the stored value except getComment_desc, which swaps in a fixed
 * message when the text is missing.
 */
package com.fenrovo.app.bean;

import android.text.TextUtils;

public class EstimateOrder {

    private String comment_id;
    private int comment_score;
    private String comment_desc;
    /**
     * The time is kept as a String, and so is the price, so this class does no number parsing.
     */
    private String comment_time;
    private String customer_id;
    private String commodity_sale_id;
    private int commodity_count;
    private String commodity_thumb;
    private String commodity_aprice;
    private String commodity_name;
    private String customer_name;
    private String customer_headicon_small;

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
        // TextUtils.isEmpty treats null and the empty string alike. Either one gives the fixed
        // Chinese message saying the reviewer did not respond in time and a positive review was
        // given by default. For example, after setComment_desc(""), getComment_desc() returns that
        // message, not "".
        return TextUtils.isEmpty(comment_desc) ? "评价方为及时作出评价，默认好评!" :comment_desc ;
    }

    public void setComment_desc(String comment_desc) {
        this.comment_desc = comment_desc;
    }

    public String getComment_time() {
        return comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCommodity_sale_id() {
        return commodity_sale_id;
    }

    public void setCommodity_sale_id(String commodity_sale_id) {
        this.commodity_sale_id = commodity_sale_id;
    }

    public int getCommodity_count() {
        return commodity_count;
    }

    public void setCommodity_count(int commodity_count) {
        this.commodity_count = commodity_count;
    }

    public String getCommodity_thumb() {
        return commodity_thumb;
    }

    public void setCommodity_thumb(String commodity_thumb) {
        this.commodity_thumb = commodity_thumb;
    }

    public String getCommodity_aprice() {
        return commodity_aprice;
    }

    public void setCommodity_aprice(String commodity_aprice) {
        this.commodity_aprice = commodity_aprice;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_headicon_small() {
        return customer_headicon_small;
    }

    public void setCustomer_headicon_small(String customer_headicon_small) {
        this.customer_headicon_small = customer_headicon_small;
    }
}
