/*
 * Carries one CarItem as an event payload, readable and replaceable through its accessors.
 */
package com.fenrovo.app.common.event;

import com.fenrovo.app.bean.CarItem;

public class NoGoodEvent {
    CarItem item;

    public NoGoodEvent(CarItem item) {
        this.item = item;
    }

    public CarItem getItem() {
        return item;
    }

    public void setItem(CarItem item) {
        this.item = item;
    }
}
