package com.fenrovo.app.common.event;

/**
 * Posted after an after-sales request for one good of an order; carries its new back status.
 */
public class ServiceGoodEvent {
    private String orderId;
    private String goodId;
    private int indent_back_status;

    public ServiceGoodEvent(String orderId, String goodId, int indent_back_status) {
        this.orderId = orderId;
        this.goodId = goodId;
        this.indent_back_status = indent_back_status;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getGoodId() {
        return goodId;
    }

    public int getIndent_back_status() {
        return indent_back_status;
    }
}
