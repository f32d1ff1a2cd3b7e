/*
 * Keeps one shared set of product search filters, covering keyword, sort order, type, brand, price
 * range and paging, and turns it into request parameters. Callers reach it through get(), which
 * creates it lazily, and clearAll drops it so the next get() starts from the defaults. Setting a
 * new keyword or type clears the keyword, brand and prices and goes back to page 1, while setting
 * the order, brand or a price only goes back to page 1. getHttpParams then reads the public
 * non-null fields into a map.
 */
package com.fenrovo.app.bean;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class ConditionGood {

    /**
     * Created lazily by get(), without locking.
     */
    private static ConditionGood mIntstan;
    private final int FISRT_PAGE = 1;
    public String commodity_keyword = null;//搜索关键字
    public String commodity_order = null;//排序
    public String commodity_type = null;//类型
    public String commodity_brand = null;//品牌ID
    public String commodity_bprice = null;//筛选商品的最低价
    public String commodity_eprice = null;//筛选商品的最高价
    public String page_size = "20";//每页的大小
    public int page_number = 1;//当前的页数

    private ConditionGood() {

    }

    public String getCommodity_keyword() {
        return commodity_keyword;
    }

    public void setCommodity_keyword(String commodity_keyword) {
        // clearSift also nulls the keyword, so the new keyword has to be assigned after it.
        clearSift();
        this.commodity_keyword = commodity_keyword;
    }

    public String getCommodity_order() {
        return commodity_order;
    }

    public void setCommodity_order(String commodity_order) {
        initpageNumber();
        this.commodity_order = commodity_order;
    }

    public String getCommodity_type() {
        return commodity_type;
    }

    public ConditionGood setCommodity_type(String commodity_type) {
        // Clears the keyword, brand and prices but not commodity_order, then sets the type.
        // Returns this for chaining.
        clearSift();
        this.commodity_type = commodity_type;
        return this;
    }

    public String getCommodity_brand() {
        return commodity_brand;
    }

    public void setCommodity_brand(String commodity_brand) {
        initpageNumber();
        this.commodity_brand = commodity_brand;
    }

    public String getCommodity_bprice() {
        return commodity_bprice;
    }

    public void setCommodity_bprice(String commodity_bprice) {
        initpageNumber();
        this.commodity_bprice = commodity_bprice;
    }

    public String getCommodity_eprice() {
        return commodity_eprice;
    }

    public void setCommodity_eprice(String commodity_eprice) {
        initpageNumber();
        this.commodity_eprice = commodity_eprice;
    }

    private void initpageNumber() {
        page_number = FISRT_PAGE;
    }

    public String getPage_size() {
        return page_size;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    public int getPage_number() {
        return page_number;
    }

    public void setPage_number(int page_number) {
        this.page_number = page_number;
    }

    /**
     * Reads the shared instance, so it throws NullPointerException if get() has not been called
     * since start or since clearAll.
     */
    public static boolean isRefresh() {
        return Integer.valueOf(mIntstan.page_number) == 1;
    }

    public void clearSift() {
        page_number = FISRT_PAGE;
        commodity_keyword = null;
        commodity_brand = null;
        commodity_bprice = null;
        commodity_eprice = null;
    }

    public static ConditionGood get() {
        if (mIntstan == null) mIntstan = new ConditionGood();
        return mIntstan;
    }

    public static void clearAll() {
        mIntstan = null;
    }

    /**
     * Reads values from the instance returned by get(), skipping static and non-public fields such
     * as mIntstan and FISRT_PAGE. page_size and the boxed page_number are always present. For
     * example, on a fresh instance, setCommodity_keyword("tea") alone gives
     * {commodity_keyword=tea, page_size=20, page_number=1}.
     */
    public Map<String, Object> getHttpParams() {
        Field[] fls = get().getClass().getDeclaredFields();
        HashMap<String, Object> httpParams = new HashMap<>();
        for (Field f : fls) {
            int mod = f.getModifiers();
            if (Modifier.isStatic(mod) || !Modifier.isPublic(mod)) continue;
            // Keeps the read from throwing IllegalAccessException.
            f.setAccessible(true);
            String name = f.getName();
            Object val = null;
            try {
                val = f.get(get());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            if (val != null) {
                httpParams.put(name, val);
            }

        }
        return httpParams;
    }
}
