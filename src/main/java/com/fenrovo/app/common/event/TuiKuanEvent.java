package com.fenrovo.app.common.event;

/**
 * Posted when a refund was requested for an order; carries the refund status.
 */
public class TuiKuanEvent {
    private String orderId;
    private int status;

    public TuiKuanEvent(String orderId, int status) {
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
