/*
 * Models a product detail payload made of three parts: one CommodityInfoBean, a list of
 * CommodityCommentBean and a list of CommodityHeadBean. The nested static classes mostly store and
 * return values. The logic lives in CommodityInfoBean, where hasJoinSeckill decides from the
 * seckill id, the seckill price and the begin/end times whether a seckill is running now, and
 * getdifftime gives the milliseconds left until the end time. Both compare the stored times with
 * System.currentTimeMillis(), so their results change as the clock moves, even on an unchanged
 * object.
 */
package com.fenrovo.app.bean;

import android.text.TextUtils;

import java.util.List;

public class GoodDetails {

    /**
     * Null until set. The getter returns this same object, so callers that change it change the
     * state seen by every other holder of this GoodDetails.
     */
    private CommodityInfoBean commodity_info;
    /**
     * The getter returns the stored list itself, not a copy, and the field stays null until set,
     * so iterate only after a null check.
     */
    private List<CommodityCommentBean> commodity_comment;
    /**
     * Same rules as commodity_comment: the list is shared by reference and is null until set.
     */
    private List<CommodityHeadBean> commodity_head;

    public CommodityInfoBean getCommodity_info() {
        return commodity_info;
    }

    public void setCommodity_info(CommodityInfoBean commodity_info) {
        this.commodity_info = commodity_info;
    }

    public List<CommodityCommentBean> getCommodity_comment() {
        return commodity_comment;
    }

    public void setCommodity_comment(List<CommodityCommentBean> commodity_comment) {
        this.commodity_comment = commodity_comment;
    }

    public List<CommodityHeadBean> getCommodity_head() {
        return commodity_head;
    }

    public void setCommodity_head(List<CommodityHeadBean> commodity_head) {
        this.commodity_head = commodity_head;
    }

    /**
     * Flat holder for one product's data plus its promotion fields. Apart from the two seckill
     * helpers and the null-to-empty freegift name, every accessor returns or assigns the field
     * unchanged.
     */
    public static class CommodityInfoBean {

        private String commodity_id;
        private String merchant_id;
        private String merchant_name;
        private String commodity_barcode;
        private String commodity_brand_id;
        private String commodity_producer;
        /**
         * Kept as text, while seckill_sale_number is an int, so the two kinds of sale number
         * cannot be compared without parsing.
         */
        private String commodity_sale_number;
        private String commodity_sale_size;
        private String commodity_sale_unit;
        /**
         * These three fields are typed Object, so they can hold any value the source supplies.
         * Callers must check the runtime type before casting.
         */
        private Object commodity_service_cost;
        private Object commodity_detail_path;
        private Object commodity_param_path;
        private String commodity_tags_rela_id;
        /**
         * A primitive long, so it reads 0 when never set, never null.
         */
        private long commodity_in_time;
        private String commodity_title;
        private String commodity_name;
        private String seckill_group_id;
        private String seckill_group_name;
        private String seckill_group_desc;
        /**
         * Begin and end of the seckill window. Both are compared with System.currentTimeMillis(),
         * so they are treated as epoch milliseconds. Unset values read 0, which makes
         * hasJoinSeckill false, because the end time 0 is never after now.
         */
        private long seckill_group_btime;
        private long seckill_group_etime;
        /**
         * Text price. hasJoinSeckill treats null and "" alike as no seckill price.
         */
        private String seckill_sale_price;
        private int seckill_sale_number;
        private String fullgift_group_id;
        private String fullgift_group_name;
        private String fullgift_group_desc;
        private String fullgift_group_list;
        /**
         * The freegift number is text. The freegift name beside it gets a null-to-empty getter,
         * but this field does not.
         */
        private String freegift_sale_number;
        private String freegift_sale_name;
        private String commodity_sale_thumb;
        private String commodity_thumb;
        private String commodity_type_id;
        private String commodity_sale_id;
        private String commodity_sale_price;
        private String commodity_orig_price;
        /**
         * Both counts are ints that default to 0, so an unset value cannot be told apart from a
         * real zero.
         */
        private int commodity_sale_count;
        private int commodity_stock_count;

        /**
         * True only when the seckill id and the seckill price are both non-empty (null or "") and
         * now lies in [btime, etime). The start is inclusive and the end is exclusive. Example:
         * btime=1000, etime=5000; now=1000 gives true, now=3000 gives true, now=5000 gives false,
         * now=999 gives false. The clock is read twice, so a call made exactly at a boundary can
         * see two slightly different times.
         */
        public boolean hasJoinSeckill(){
            return !TextUtils.isEmpty(seckill_group_id) && !TextUtils.isEmpty(seckill_sale_price)
                    && System.currentTimeMillis() >= seckill_group_btime
                    && seckill_group_etime > System.currentTimeMillis();
        }

        /**
         * The four fullgift fields have getters only in this class, so through its methods they
         * can be read but not assigned.
         */
        public String getFullgift_group_id() {
            return fullgift_group_id;
        }

        public String getFullgift_group_name() {
            return fullgift_group_name;
        }

        public String getFullgift_group_desc() {
            return fullgift_group_desc;
        }

        public String getFullgift_group_list() {
            return fullgift_group_list;
        }

        public String getCommodity_sale_number() {
            return commodity_sale_number;
        }

        public void setCommodity_sale_number(String commodity_sale_number) {
            this.commodity_sale_number = commodity_sale_number;
        }

        public String getFreegift_sale_number() {
            return freegift_sale_number;
        }

        public void setFreegift_sale_number(String freegift_sale_number) {
            this.freegift_sale_number = freegift_sale_number;
        }

        /**
         * Maps null to "", so callers can concatenate or display the name without a null check. An
         * empty string is returned unchanged.
         */
        public String getFreegift_sale_name() {
            return freegift_sale_name==null?"":freegift_sale_name;
        }

        public void setFreegift_sale_name(String freegift_sale_name) {
            this.freegift_sale_name = freegift_sale_name;
        }

        public String getCommodity_title() {
            return commodity_title;
        }

        public void setCommodity_title(String commodity_title) {
            this.commodity_title = commodity_title;
        }

        public String getCommodity_id() {
            return commodity_id;
        }

        public void setCommodity_id(String commodity_id) {
            this.commodity_id = commodity_id;
        }

        public String getCommodity_name() {
            return commodity_name;
        }

        public void setCommodity_name(String commodity_name) {
            this.commodity_name = commodity_name;
        }

        public String getCommodity_sale_thumb() {
            return commodity_sale_thumb;
        }

        public void setCommodity_sale_thumb(String commodity_sale_thumb) {
            this.commodity_sale_thumb = commodity_sale_thumb;
        }

        public String getCommodity_tags_rela_id() {
            return commodity_tags_rela_id;
        }

        public void setCommodity_tags_rela_id(String commodity_tags_rela_id) {
            this.commodity_tags_rela_id = commodity_tags_rela_id;
        }

        public String getCommodity_type_id() {
            return commodity_type_id;
        }

        public void setCommodity_type_id(String commodity_type_id) {
            this.commodity_type_id = commodity_type_id;
        }
        public String getCommodity_thumb() {
            return commodity_thumb;
        }

        public void setCommodity_thumb(String commodity_thumb) {
            this.commodity_thumb = commodity_thumb;
        }

        public String getMerchant_id() {
            return merchant_id;
        }

        public void setMerchant_id(String merchant_id) {
            this.merchant_id = merchant_id;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }

        public String getCommodity_barcode() {
            return commodity_barcode;
        }

        public void setCommodity_barcode(String commodity_barcode) {
            this.commodity_barcode = commodity_barcode;
        }

        public String getCommodity_brand_id() {
            return commodity_brand_id;
        }

        public void setCommodity_brand_id(String commodity_brand_id) {
            this.commodity_brand_id = commodity_brand_id;
        }

        public String getCommodity_producer() {
            return commodity_producer;
        }

        public void setCommodity_producer(String commodity_producer) {
            this.commodity_producer = commodity_producer;
        }

        public String getCommodity_sale_size() {
            return commodity_sale_size;
        }

        public void setCommodity_sale_size(String commodity_sale_size) {
            this.commodity_sale_size = commodity_sale_size;
        }

        public String getCommodity_sale_unit() {
            return commodity_sale_unit;
        }

        public void setCommodity_sale_unit(String commodity_sale_unit) {
            this.commodity_sale_unit = commodity_sale_unit;
        }

        public Object getCommodity_service_cost() {
            return commodity_service_cost;
        }

        public void setCommodity_service_cost(Object commodity_service_cost) {
            this.commodity_service_cost = commodity_service_cost;
        }

        public Object getCommodity_detail_path() {
            return commodity_detail_path;
        }

        public void setCommodity_detail_path(Object commodity_detail_path) {
            this.commodity_detail_path = commodity_detail_path;
        }

        public Object getCommodity_param_path() {
            return commodity_param_path;
        }

        public void setCommodity_param_path(Object commodity_param_path) {
            this.commodity_param_path = commodity_param_path;
        }

        public long getCommodity_in_time() {
            return commodity_in_time;
        }

        public void setCommodity_in_time(long commodity_in_time) {
            this.commodity_in_time = commodity_in_time;
        }

        public String getCommodity_sale_id() {
            return commodity_sale_id;
        }

        public void setCommodity_sale_id(String commodity_sale_id) {
            this.commodity_sale_id = commodity_sale_id;
        }

        public String getCommodity_sale_price() {
            return commodity_sale_price;
        }

        public void setCommodity_sale_price(String commodity_sale_price) {
            this.commodity_sale_price = commodity_sale_price;
        }

        public String getCommodity_orig_price() {
            return commodity_orig_price;
        }

        public void setCommodity_orig_price(String commodity_orig_price) {
            this.commodity_orig_price = commodity_orig_price;
        }

        public int getCommodity_sale_count() {
            return commodity_sale_count;
        }

        public void setCommodity_sale_count(int commodity_sale_count) {
            this.commodity_sale_count = commodity_sale_count;
        }

        public int getCommodity_stock_count() {
            return commodity_stock_count;
        }

        public void setCommodity_stock_count(int commodity_stock_count) {
            this.commodity_stock_count = commodity_stock_count;
        }

        public String getSeckill_group_id() {
            return seckill_group_id;
        }

        public void setSeckill_group_id(String seckill_group_id) {
            this.seckill_group_id = seckill_group_id;
        }

        public String getSeckill_group_name() {
            return seckill_group_name;
        }

        public void setSeckill_group_name(String seckill_group_name) {
            this.seckill_group_name = seckill_group_name;
        }

        public String getSeckill_group_desc() {
            return seckill_group_desc;
        }

        public void setSeckill_group_desc(String seckill_group_desc) {
            this.seckill_group_desc = seckill_group_desc;
        }

        /**
         * The seckill begin and end times have getters but no setters in this class.
         */
        public long getSeckill_group_btime() {
            return seckill_group_btime;
        }

        public long getSeckill_group_etime() {
            return seckill_group_etime;
        }

        public String getSeckill_sale_price() {
            return seckill_sale_price;
        }

        public void setSeckill_sale_price(String seckill_sale_price) {
            this.seckill_sale_price = seckill_sale_price;
        }

        public int getSeckill_sale_number() {
            return seckill_sale_number;
        }

        public void setSeckill_sale_number(int seckill_sale_number) {
            this.seckill_sale_number = seckill_sale_number;
        }

        /**
         * Returns etime minus now in milliseconds. Example: etime=5000, now=3000 gives 2000. After
         * the end the result is negative, and with etime unset (0) it is about minus the current
         * epoch time. It checks neither the start time nor the id or price, so a positive value
         * does not by itself mean hasJoinSeckill is true, for example before btime.
         */
        public long getdifftime(){
            return seckill_group_etime - System.currentTimeMillis();
        }

    }

    /**
     * Holds one product comment: an integer score, a long time value, the commenter's id and name,
     * and a small head icon. It has plain getters and setters only.
     */
    public static class CommodityCommentBean {

        private String comment_id;
        private int comment_score;
        private String comment_desc;
        private long comment_time;
        private String customer_id;
        /**
         * Typed Object, unlike the String field of the same name in FileBean, so callers must
         * check the runtime type before treating it as text.
         */
        private Object customer_headicon_small;
        private String customer_name;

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

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public Object getCustomer_headicon_small() {
            return customer_headicon_small;
        }

        public void setCustomer_headicon_small(Object customer_headicon_small) {
            this.customer_headicon_small = customer_headicon_small;
        }
    }

    /**
     * Holds one head entry for the product: its id, type, size, name, description, path and an
     * integer order. It has plain getters and setters only.
     */
    public static class CommodityHeadBean {

        private String commodity_head_id;
        /**
         * Only stored. Neither this class nor GoodDetails sorts commodity_head by it, so any
         * ordering comes from the source list or from the caller.
         */
        private int commodity_head_order;
        private String commodity_head_type;
        private String commodity_head_size;
        private String commodity_head_name;
        private String commodity_head_desc;
        private String commodity_head_path;

        public String getCommodity_head_id() {
            return commodity_head_id;
        }

        public void setCommodity_head_id(String commodity_head_id) {
            this.commodity_head_id = commodity_head_id;
        }

        public int getCommodity_head_order() {
            return commodity_head_order;
        }

        public void setCommodity_head_order(int commodity_head_order) {
            this.commodity_head_order = commodity_head_order;
        }

        public String getCommodity_head_type() {
            return commodity_head_type;
        }

        public void setCommodity_head_type(String commodity_head_type) {
            this.commodity_head_type = commodity_head_type;
        }

        public String getCommodity_head_size() {
            return commodity_head_size;
        }

        public void setCommodity_head_size(String commodity_head_size) {
            this.commodity_head_size = commodity_head_size;
        }

        public String getCommodity_head_name() {
            return commodity_head_name;
        }

        public void setCommodity_head_name(String commodity_head_name) {
            this.commodity_head_name = commodity_head_name;
        }

        public String getCommodity_head_desc() {
            return commodity_head_desc;
        }

        public void setCommodity_head_desc(String commodity_head_desc) {
            this.commodity_head_desc = commodity_head_desc;
        }

        public String getCommodity_head_path() {
            return commodity_head_path;
        }

        public void setCommodity_head_path(String commodity_head_path) {
            this.commodity_head_path = commodity_head_path;
        }
    }
}
