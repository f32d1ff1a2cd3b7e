/*
 * Plain holder for a sale item id with a chosen quantity and a stock count.
 */
package com.fenrovo.app.bean;

public class VmCar {
    private String commodity_sale_id;
    /**
     * Quantity starts at 1 and stock at 0 when not set; the setters apply no bounds.
     */
    private int good_number = 1;
    private int commodity_stock_count=0;//商品库存

    public int getCommodity_stock_count() {
        return commodity_stock_count;
    }

    public void setCommodity_stock_count(int commodity_stock_count) {
        this.commodity_stock_count = commodity_stock_count;
    }

    public int getGood_number() {
        return good_number;
    }

    public void setGood_number(int good_number) {
        this.good_number = good_number;
    }

    public String getCommodity_sale_id() {
        return commodity_sale_id;
    }

    public void setCommodity_sale_id(String commodity_sale_id) {
        this.commodity_sale_id = commodity_sale_id;
    }
}
