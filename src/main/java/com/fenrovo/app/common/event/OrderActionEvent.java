/*
 * Immutable event that carries an order id and its new status code, both read through getters.
 */
package com.fenrovo.app.common.event;

/**
 * Posted when an order's status changed (confirmed, cancelled ...).
 */
public class OrderActionEvent {
    private String orderId;
    private int status;

    public OrderActionEvent(String orderId, int status) {
        this.orderId = orderId;
        this.status = status;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }
}
