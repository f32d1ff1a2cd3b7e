/*
 * Cart total holding an id, an item count and a price; the price getter rounds to two decimals.
 */
package com.fenrovo.app.common.base;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CarCountBean {
    private String shopcart_id;
    private int shopcart_count;
    private double shopcart_count_price;

    public CarCountBean() {

    }

    public CarCountBean(double shopcart_count_price, int shopcart_count) {
        this.shopcart_count_price = shopcart_count_price;
        this.shopcart_count = shopcart_count;
    }

    public String getShopcart_id() {
        return shopcart_id;
    }

    public void setShopcart_id(String shopcart_id) {
        this.shopcart_id = shopcart_id;
    }

    public int getShopcart_count() {
        return shopcart_count;
    }

    public void setShopcart_count(int shopcart_count) {
        this.shopcart_count = shopcart_count;
    }

    public double getShopcart_count_price() {
        // US symbols keep '.' as the decimal mark so Double.valueOf can parse the text. Rounding
        // is DecimalFormat's default half-even; 3.14159 becomes "3.14", and 0.5 becomes ".50",
        // which parses back to 0.5.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(df.format(shopcart_count_price));
    }

    public void setShopcart_count_price(double shopcart_count_price) {
        this.shopcart_count_price = shopcart_count_price;
    }

    @Override
    public String toString() {
        // Prints the stored price, not the rounded one.
        return "CarCountBean{" +
                "shopcart_id='" + shopcart_id + '\'' +
                ", shopcart_count=" + shopcart_count +
                ", shopcart_count_price=" + shopcart_count_price +
                '}';
    }
}
