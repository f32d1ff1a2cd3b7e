/*
 * Keeps one shared set of goods search filters and paging state, and turns it into request
 * parameters by reflection. get() creates the single instance lazily, and clearAll() drops it so
 * the next get() starts fresh. Filter setters reset page_number to 1, and setting the keyword or
 * type also clears the other filters through clearSift(). getHttpParams() then copies every
 * non-null instance field into a map.
 */
package com.fenrovo.app.bean;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class SearchGood {
    private static SearchGood mIntstan;
    /**
     * Final, so getHttpParams skips it and it never becomes a request parameter.
     */
    private final int FISRT_PAGE=1;
    private SearchGood() {
    }

    // query-commodity parameters:
    // &commodity_order={商品排序}
    // &commodity_brand={商品品牌}
    // &commodity_bprice={商品价格区间}
    // &commodity_keyword={关键字}
    // &commodity_type={商品分类ID}
    // &page_size={分页条目数}
    // &page_number={分页页码}

    public String commodity_keyword=null;
    public String commodity_order=null;
    public String commodity_type=null;

    public void setCommodity_brand(String brand) {
        initpageNumber();
        this.commodity_brand = brand;
    }

    public void setCommodity_bprice(String price) {
        initpageNumber();
        this.commodity_bprice = price;
    }

    public String commodity_brand=null;
    public String commodity_bprice=null;

    public String getCommodity_eprice() {
        return commodity_eprice;
    }

    public void setCommodity_eprice(String commodity_eprice) {
        initpageNumber();
        this.commodity_eprice = commodity_eprice;
    }

    public String commodity_eprice;

    public String page_size="20";
    /**
     * Any filter change resets this to 1. isRefresh() reports whether it is 1, which lets callers
     * tell a fresh query from a next-page load.
     */
    public int page_number=FISRT_PAGE;//判断是刷新是下一页

    public String getCommodity_keyword() {
        return commodity_keyword;
    }

    /**
     * clearSift() runs first, so a new keyword drops the brand and both price bounds and restarts
     * at page 1. The order and type are kept.
     */
    public void setCommodity_keyword(String commodity_keyword) {
        clearSift();
        this.commodity_keyword = commodity_keyword;
    }

    public  String getCommodity_order() {
        return commodity_order;
    }

    public void setCommodity_order(String commodity_order) {
        initpageNumber();
        this.commodity_order = commodity_order;
    }

    public String getCommodity_type() {
        return commodity_type;
    }

    /**
     * Returns this so calls can be chained. clearSift() also wipes the keyword, so set the type
     * before the keyword when both are needed.
     */
    public SearchGood  setCommodity_type(String commodity_type) {
        clearSift();
        this.commodity_type = commodity_type;
        return this;
    }

    public String getCommodity_brand() {
        return commodity_brand;
    }



    public String getCommodity_bprice() {

            return commodity_bprice;

    }



    private void initpageNumber() {
        this.page_number=FISRT_PAGE;
    }

    public String getPage_size() {
        return page_size;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    //页数处理
    public int getPage_number() {
        return page_number;
    }

    public void setPage_number(int page_number) {
        this.page_number = page_number;

    }
    public static boolean isRefresh(){
        return Integer.valueOf(mIntstan.page_number) == 1;
    }
    public void clearSift(){
        page_number=FISRT_PAGE;
        commodity_keyword =null;
        commodity_brand =null;
        commodity_bprice=null;
        commodity_eprice =null;
    }

    public static SearchGood get() {
        if (mIntstan == null) {
            mIntstan = new SearchGood();
        }
        return mIntstan;
    }
    public static void clearAll(){
        mIntstan=null;
    }
    /**
     * Each declared non-static, non-final field with a non-null value becomes a parameter keyed by its name, so adding
     * or renaming a field changes the request.
     */
    public static Map<String,Object> getHttpParams(){
        Field[] fls = SearchGood.get().getClass().getDeclaredFields();
        Map<String, Object> objectHashMap = new HashMap<String, Object>();
        for (Field fl : fls) {
            int mod = fl.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
                continue;
            }
            fl.setAccessible(true);
            String k = fl.getName();
            Object v = null;
            try {
                v = fl.get(SearchGood.get());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // page_number is an int, so it is always present. For example, keyword "tea", order
            // "1" and page 2 give {commodity_keyword=tea, commodity_order=1, page_size=20,
            // page_number=2}.
            if (v != null){
                objectHashMap.put(k, v);
            }
        }
        return  objectHashMap;
    }
}
