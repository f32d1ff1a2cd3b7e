/*
 * Extends GoodItem with the state of one shopping-cart line: its cart id, the count bought,
 * prices, review data, gift and promotion values, a selection flag and a refund status. The number
 * method changes the count in steps of one. The displayed price falls back to strategy_price when
 * the inherited price is empty, and the refund status code is turned into a label through a shared
 * static table.
 */
package com.fenrovo.app.bean;

import android.text.TextUtils;

import com.fenrovo.app.modules.good.presenter.GoodCarPresenterImpl;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class CarItem extends GoodItem {

    /**
     * Shared by all instances and filled once in the static block. A code not listed here, such as
     * -12, makes getBackStatusInfo return null, while 0 maps to an empty string.
     */
    private static Map<Integer, String> BACK_INFO = new HashMap<>();

    static {
        BACK_INFO.put(0, "");
        BACK_INFO.put(-10, "退款(无需退货)");
        BACK_INFO.put(-11, "退款退货");
        BACK_INFO.put(-21, "商家同意");
        BACK_INFO.put(-20, "商家不同意");
        BACK_INFO.put(-31, "平台已打款");
        BACK_INFO.put(-30, "平台不同意退款");
    }

    /**
     * Public and true by default, so a new cart line starts out selected.
     */
    public boolean is_select = true;

    private String shopcart_id;//购物车编号


    /**
     * Read from and written to JSON under the key commodity_count. It starts at 1 when no value is
     * given.
     */
    @SerializedName("commodity_count")
    private int good_number = 1;//商品购买份数

    private String commodity_aprice;//最终的价格
    private String commodity_oprice;//原始的价格

    private String comment_desc;//评价的概述
    private String comment_score;//评价的分数
    private String commodity_tags_rela;//商品的标签
    private int commodity_freegift = 0;//商品是否有赠品
    private int commodity_strategy; //促销策略类型
    private String strategy_price;//折扣价格
    private int resuestNumber;      //申请退货数量
    private int indent_back_status = 0;//订单退货退款状态

    public String getStrategy_price() {
        return strategy_price;
    }

    public int getCommodity_strategy() {
        return commodity_strategy;
    }

    public void setCommodity_strategy(int commodity_strategy) {
        this.commodity_strategy = commodity_strategy;
    }

    public void setStrategy_price(String strategy_price) {
        this.strategy_price = strategy_price;
    }

    public String getCommodity_oprice() {
        return commodity_oprice;
    }

    public String getCommodity_aprice() {
        return commodity_aprice;
    }

    public int getIndent_back_status() {
        return indent_back_status;
    }

    public void setIndent_back_status(int indent_back_status) {
        this.indent_back_status = indent_back_status;
    }

    public int getCommodity_freegift() {
        return commodity_freegift;
    }

    public void setCommodity_freegift(int commodity_freegift) {
        this.commodity_freegift = commodity_freegift;
    }

    public String getBackStatusInfo() {
        return BACK_INFO.get(indent_back_status);
    }

    public String getComment_desc() {
        return comment_desc;
    }

    public void setComment_desc(String comment_desc) {
        this.comment_desc = comment_desc;
    }

    public String getComment_score() {
        return comment_score;
    }

    public void setComment_score(String comment_score) {
        this.comment_score = comment_score;
    }

    public String getCommodity_tags_rela() {
        return commodity_tags_rela;
    }

    public void setCommodity_tags_rela(String commodity_tags_rela) {
        this.commodity_tags_rela = commodity_tags_rela;
    }

    public String getShopcart_id() {
        return shopcart_id;
    }

    public void setShopcart_id(String shopcart_id) {
        this.shopcart_id = shopcart_id;
    }

    public int getGood_number() {
        return good_number;
    }

    public void setGood_number(int good_number) {
        this.good_number = good_number;
    }


    /**
     * ADD adds one, and every other Edit value subtracts one. There is no bound, so repeated
     * decrements take a count of 1 to 0 and then to -1. Returns this so calls can be chained.
     */
    public CarItem number(GoodCarPresenterImpl.Edit type) {
        if (type == GoodCarPresenterImpl.Edit.ADD) good_number += 1;
        else good_number -= 1;
        return this;
    }

    @Override
    public CarItem clone() throws CloneNotSupportedException {
        CarItem item = (CarItem) super.clone();
        return item;
    }

    /**
     * Returns the inherited price unless it is null or empty, in which case it returns
     * strategy_price. For example, a price of "" with strategy_price "9.90" gives "9.90".
     */
    @Override
    public String getPrice() {
        return TextUtils.isEmpty(price) ? strategy_price : price;
    }
}
