/*
 * Represents one sellable specification row of a product: its tag value, its stock, its normal
 * price and, optionally, flash-sale group data. getCommodity_sale_price returns the flash-sale
 * price instead of the normal one when hasJoinSeckill finds an active sale, so callers that show
 * or charge a price get the right figure from one getter. The parent link ties the row back to its
 * SpecDataBend group, and SpecDataBend.add matches rows to choices by commodity_tags_item.
 */
package com.fenrovo.app.bean;

import android.text.TextUtils;

public class SpecItem {
    /**
     * commodity_sale_price : 80
     * commodity_stock_count : 200
     * commodity_tags_name : 颜色
     * commodity_tags_id : 颜色
     * commodity_tags_item : 红
     * commodity_id : 1
     * commodity_tags_rela_id : 1
     */
    private SpecDataBend parent;
    private String commodity_sale_id;
    /**
     * The normal price; the getter may return the flash-sale price instead.
     */
    private float commodity_sale_price;
    private int commodity_stock_count;
    private String commodity_tags_name;
    private String commodity_tags_id;
    /**
     * SpecDataBend.add compares this value with each choice's name to decide where the item
     * belongs.
     */
    private String commodity_tags_item;
    private String commodity_id;
    private String commodity_tags_rela_id;

    private String commodity_sale_thumb;
    /**
     * seckill_group_id : 1
     * seckill_group_name : 圣诞节秒杀
     * seckill_group_desc : 抢抢抢！！
     * seckill_group_btime : 1486627245000
     * seckill_group_etime : 1486627245000
     * seckill_sale_price : 0.2
     * seckill_sale_number : 5
     */

    private String seckill_group_id;
    private String seckill_group_name;
    private String seckill_group_desc;
    /**
     * The window start and end are epoch milliseconds, compared directly with
     * System.currentTimeMillis in hasJoinSeckill.
     */
    private long seckill_group_btime;
    private long seckill_group_etime;
    /**
     * Kept as text and parsed by Float.valueOf only when a sale is active; a non-numeric value
     * then throws NumberFormatException.
     */
    private String seckill_sale_price;
    private String seckill_sale_number;

    public String getCommodity_sale_id() {
        return commodity_sale_id;
    }

    public SpecDataBend getParent() {
        return parent;
    }

    public void setParent(SpecDataBend parent) {
        this.parent = parent;
    }

    public String getCommodity_tags_rela_id() {
        return commodity_tags_rela_id;
    }

    public void setCommodity_tags_rela_id(String commodity_tags_rela_id) {
        this.commodity_tags_rela_id = commodity_tags_rela_id;
    }

    public String getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String getCommodity_tags_id() {
        return commodity_tags_id;
    }

    public void setCommodity_tags_id(String commodity_tags_id) {
        this.commodity_tags_id = commodity_tags_id;
    }

    public String getCommodity_tags_item() {
        return commodity_tags_item;
    }

    public void setCommodity_tags_item(String commodity_tags_item) {
        this.commodity_tags_item = commodity_tags_item;
    }

    public String getCommodity_tags_name() {
        return commodity_tags_name;
    }

    public void setCommodity_tags_name(String commodity_tags_name) {
        this.commodity_tags_name = commodity_tags_name;
    }

    /**
     * When hasJoinSeckill is true, returns the parsed seckill_sale_price, for example "0.2"
     * becomes 0.2f; otherwise it returns the stored normal price.
     */
    public float getCommodity_sale_price() {
        return hasJoinSeckill() ? Float.valueOf(seckill_sale_price) : commodity_sale_price;
    }

    /**
     * Takes an int, which is widened to the float field, so fractional prices cannot be set
     * through this method.
     */
    public void setCommodity_sale_price(int commodity_sale_price) {
        this.commodity_sale_price = commodity_sale_price;
    }

    public int getCommodity_stock_count() {
        return commodity_stock_count;
    }

    public void setCommodity_stock_count(int commodity_stock_count) {
        this.commodity_stock_count = commodity_stock_count;
    }


    public String getCommodity_sale_thumb() {
        return commodity_sale_thumb;
    }

    public void setCommodity_sale_thumb(String commodity_sale_thumb) {
        this.commodity_sale_thumb = commodity_sale_thumb;
    }


    public Object getSeckill_group_id() {
        return seckill_group_id;
    }

    public String getSeckill_group_name() {
        return seckill_group_name;
    }

    public String getSeckill_group_desc() {
        return seckill_group_desc;
    }

    public long getSeckill_group_btime() {
        return seckill_group_btime;
    }

    public long getSeckill_group_etime() {
        return seckill_group_etime;
    }

    public String getSeckill_sale_price() {
        return seckill_sale_price;
    }

    public String getSeckill_sale_number() {
        return seckill_sale_number;
    }

    //  是否属于参与秒杀商品
    public boolean hasJoinSeckill() {
        // All four conditions must hold: a non-empty group id, a non-empty sale price, now at or
        // after btime, and now strictly before etime. For example, with btime 1000 and etime 2000,
        // now 1500 gives true, while now 2000 gives false because the end is exclusive.
        return !TextUtils.isEmpty(seckill_group_id) && !TextUtils.isEmpty(seckill_sale_price) && System.currentTimeMillis() >= seckill_group_btime && seckill_group_etime > System.currentTimeMillis();
    }


}
