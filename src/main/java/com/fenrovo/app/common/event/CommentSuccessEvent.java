package com.fenrovo.app.common.event;

/**
 * Posted after an order was reviewed.
 */
public class CommentSuccessEvent {
    private String orderid;

    public CommentSuccessEvent(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderid() {
        return orderid;
    }
}
