package com.fenrovo.app.common.conf;

/**
 * String events posted on the default EventBus.
 */
public class Events {
    public static final String REGISTER_SUCESS = "register_sucess";
    public static final String CAR_ITEM_CHECK = "car_item_check";
}
