package com.fenrovo.app.common.conf;

/**
 * Shared constants.
 */
public class Const {
    /**
     * Page size of every paged list; the presenters compute page numbers with it as well.
     */
    public static final int _REQUEST_CONNT = 20;
    /**
     * Delivery time slots. Before noon only the afternoon slot [1] is left for today.
     */
    public static final String[] tiems = {"09:00-12:00", "14:00-18:00"};
}
