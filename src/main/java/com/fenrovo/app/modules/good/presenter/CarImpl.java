/*
 * Keeps one process-wide, in-memory cart keyed by commodity_sale_id, created lazily by get and
 * dropped by clear. GoodCarPresenterImpl changes it after the server confirms an edit or delete.
 */
package com.fenrovo.app.modules.good.presenter;

import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.bean.GoodItem;

import java.util.HashMap;
import java.util.List;

public class CarImpl {

    private static CarImpl impl;
    private HashMap<String, CarItem> carMap = new HashMap<String, CarItem>();

    public static CarImpl get() {
        if (impl == null)
            impl = new CarImpl();
        return impl;
    }

    /**
     * After clear, the next get builds a new empty instance, and any reference still held to the
     * old one sees a null map.
     */
    public static void clear() {
        if (impl != null) {
            impl.carMap = null;
            impl = null;
        }
    }

    private CarImpl() {
    }

    /**
     * Adds or replaces entries without clearing existing ones; a null or empty list changes
     * nothing.
     */
    public void init(List<CarItem> data) {
        if (data != null && data.size() > 0)
            for (CarItem c : data) {
                carMap.put(c.getCommodity_sale_id(), c);
            }
    }

    /**
     * An existing entry only gains number, while a new entry copies title, image and stock from
     * the goods item.
     */
    public void add(GoodItem goodItem, int number) {
        if (carMap.containsKey(goodItem.getCommodity_sale_id())) {
            CarItem item = carMap.get(goodItem.getCommodity_sale_id());
            item.setGood_number(item.getGood_number() + number);
        } else {
            CarItem item = new CarItem();
            item.setCommodity_sale_id(goodItem.getCommodity_sale_id());
            item.setGood_number(number);
            item.setTitle(goodItem.getTitle());
            item.setImageUrl(goodItem.getImageUrl());
            item.setCommodity_stock_count(goodItem.getCommodity_stock_count());
            carMap.put(goodItem.getCommodity_sale_id(), item);
        }
    }

    public void delete(GoodItem goodItem) {
        if (carMap.containsKey(goodItem.getCommodity_sale_id())) {
            CarItem item = carMap.get(goodItem.getCommodity_sale_id());
            // Decrements by one and keeps the entry even at zero or below; absent ids are ignored.
            item.setGood_number(item.getGood_number() - 1);
        }
    }

    public CarItem getCar(GoodItem goodItem) {
        return carMap.containsKey(goodItem.getCommodity_sale_id()) ? carMap.get(goodItem.getCommodity_sale_id()) : null;
    }

    /**
     * Returns the live map, so a caller's changes alter the shared cart.
     */
    public HashMap<String, CarItem> getCarMap() {
        return carMap;
    }


    public void remove(String ids) {
        // ids is comma-separated, so "a,b" removes both keys, and ids not present are skipped.
        String[] idList = ids.split(",");

        for (String id : idList) {
            carMap.remove(id);
        }
    }
}
