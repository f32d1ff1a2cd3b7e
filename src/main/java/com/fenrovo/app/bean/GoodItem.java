/*
 * Describes one product in a listing, together with its seckill, fullgift and freegift promotion
 * data. Gson @SerializedName maps the commodity_* and merchant_* JSON keys onto shorter field
 * names such as id, title, price and storeId, while unannotated fields are matched by their own
 * names. getPrice depends on hasJoinSeckill: while the seckill window is open and the seckill id
 * and price are present, it returns the seckill price instead of the stored price. So the
 * displayed price depends on the seckill fields and on the current clock.
 */
package com.fenrovo.app.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class GoodItem {

    //限时抢购
    private String seckill_group_id;
    private String seckill_group_name;
    private String seckill_group_desc;
    /**
     * Compared with System.currentTimeMillis() in hasJoinSeckill, so these are treated as epoch
     * milliseconds. Both default to 0, which keeps the seckill inactive.
     */
    private long seckill_group_btime;
    private long seckill_group_etime;
    private String seckill_sale_price;
    private int seckill_sale_number;
    //满减满赠
    private String fullgift_group_id;
    private String fullgift_group_name;
    private String fullgift_group_desc;
    //赠送赠品
    private String freegift_sale_name;
    private String freegift_sale_number;

    /**
     * With these annotations Gson reads and writes each field under the quoted JSON key, not under
     * the Java name. Renaming the field keeps the JSON mapping. Changing the quoted string changes
     * which key is read.
     */
    @SerializedName("commodity_id")
    private String id;//商品ID
    @SerializedName("commodity_name")
    private String title;//商品名称
    /**
     * Raw price from the commodity_sale_price key. It is protected, so subclass code that reads
     * the field directly bypasses the seckill substitution done in getPrice.
     */
    @SerializedName("commodity_sale_price")
    protected String price;//原售价
    @SerializedName("commodity_sale_count")
    private int salseCount;//已售数量
    private int commentCount;//评论数量
    @SerializedName("commodity_sale_thumb")
    private String imageUrl;//封面图片
    @SerializedName("merchant_name")
    private String storeName;//门店信息
    @SerializedName("merchant_id")
    private String storeId;//门店信息
    private String commodity_sale_number;
    private String commodity_sale_id;//售卖ID
    private int commodity_stock_count;//库存数量
    private String commodity_tags_rela_id;
    private String commodity_orig_price;//原价
    /**
     * Primitive float that defaults to 0, so an absent value reads the same as a real zero rate.
     */
    private float commodity_sale_rate;//好评率

    /**
     * Same rule as in GoodDetails.CommodityInfoBean: the id and the seckill price must be
     * non-empty, and btime <= now < etime. Example: btime=1000, etime=5000; now=4999 gives true,
     * now=5000 gives false. getPrice calls this on every read.
     */
    public boolean hasJoinSeckill(){
        return !TextUtils.isEmpty(seckill_group_id) && !TextUtils.isEmpty(seckill_sale_price)
                && System.currentTimeMillis() >= seckill_group_btime
                && seckill_group_etime > System.currentTimeMillis();
    }

    /**
     * Checks the fullgift id only. A non-empty id gives true even when the name and description
     * are empty.
     */
    public boolean joniFullgift(){
        return !TextUtils.isEmpty(fullgift_group_id);
    }

    public String getFullgift_group_id() {
        return fullgift_group_id;
    }

    public void setFullgift_group_id(String fullgift_group_id) {
        this.fullgift_group_id = fullgift_group_id;
    }

    public String getFullgift_group_name() {
        return fullgift_group_name;
    }

    public void setFullgift_group_name(String fullgift_group_name) {
        this.fullgift_group_name = fullgift_group_name;
    }

    public String getFullgift_group_desc() {
        // Returns the description with a leading comma so it can be appended to other text.
        // Example: "abc" gives ",abc", while null or "" gives "". The setter stores the value
        // without the comma.
        return TextUtils.isEmpty(fullgift_group_desc)?"":","+fullgift_group_desc;
    }

    public void setFullgift_group_desc(String fullgift_group_desc) {
        this.fullgift_group_desc = fullgift_group_desc;
    }

    public String getFreegift_sale_name() {
        return freegift_sale_name;
    }

    public void setFreegift_sale_name(String freegift_sale_name) {
        this.freegift_sale_name = freegift_sale_name;
    }

    public void setCommodity_sale_rate(float commodity_sale_rate) {
        this.commodity_sale_rate = commodity_sale_rate;
    }

    public String getCommodity_orig_price() {
        return commodity_orig_price;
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
     * The freegift times are returned exactly as stored text. No method here parses them or
     * compares them with the clock.
     */
    public String getFreegift_btime() {
        return freegift_btime;
    }

    public void setFreegift_btime(String freegift_btime) {
        this.freegift_btime = freegift_btime;
    }

    public String getFreegift_etime() {
        return freegift_etime;
    }

    public void setFreegift_etime(String freegift_etime) {
        this.freegift_etime = freegift_etime;
    }

    /**
     * Declared below their accessors. They are Strings, unlike the long seckill times, and nothing
     * in this class interprets them as times.
     */
    private String freegift_btime;
    private String freegift_etime;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setCommodity_stock_count(int commodity_stock_count) {
        this.commodity_stock_count = commodity_stock_count;
    }

    public String getCommodity_tags_rela_id() {
        return commodity_tags_rela_id;
    }

    public void setCommodity_tags_rela_id(String commodity_tags_rela_id) {
        this.commodity_tags_rela_id = commodity_tags_rela_id;
    }

    public String getCommodity_sale_id() {
        return commodity_sale_id;
    }

    public void setCommodity_sale_id(String commodity_sale_id) {
        this.commodity_sale_id = commodity_sale_id;
    }

    public int getCommodity_stock_count() {
        return commodity_stock_count;
    }

    public float getCommodity_sale_rate() {
        return commodity_sale_rate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSalseCount(int salseCount) {
        this.salseCount = salseCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns seckill_sale_price while hasJoinSeckill() is true, else the raw price. Example:
     * price "9.90" and seckill price "5.00" give "5.00" inside the window and "9.90" after etime.
     * An empty seckill price always falls back to price, because hasJoinSeckill requires it.
     */
    public String getPrice() {
        return hasJoinSeckill()?seckill_sale_price:price;
    }

    public int getSalseCount() {
        return salseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStoreName() {
        return storeName;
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

    public long getSeckill_group_btime() {
        return seckill_group_btime;
    }

    public void setSeckill_group_btime(long seckill_group_btime) {
        this.seckill_group_btime = seckill_group_btime;
    }

    public long getSeckill_group_etime() {
        return seckill_group_etime;
    }

    public void setSeckill_group_etime(long seckill_group_etime) {
        this.seckill_group_etime = seckill_group_etime;
    }

    /**
     * Returns the stored seckill price even outside the window. Use getPrice for the price that
     * currently applies.
     */
    public String getSeckill_sale_price() {
        return seckill_sale_price;
    }

    public int getSeckill_sale_number() {
        return seckill_sale_number;
    }

    public void setSeckill_sale_number(int seckill_sale_number) {
        this.seckill_sale_number = seckill_sale_number;
    }
}
