package com.fenrovo.app.common.event;

/**
 * Posted when cart entries were ordered; carries their shopcart ids.
 */
public class CarChangeEvent {
    private String shopcartIds;

    public CarChangeEvent(String shopcartIds) {
        this.shopcartIds = shopcartIds;
    }
}
