package com.fenrovo.app.common.event;

/**
 * Posted after an order was paid.
 */
public class PaySuccessEvent {
    private String orderId;

    public PaySuccessEvent(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
