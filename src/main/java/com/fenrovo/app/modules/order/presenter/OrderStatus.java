package com.fenrovo.app.modules.order.presenter;

public interface OrderStatus {
    int ORDER_STATUS_ALL = 0;//全部
    /**
     * Cancel and ALL are both 0, and REFUND_STATUS_NORMAL equals ORDER_PAY_SUCESS, 2.
     */
    int ORDER_STATUS_CANCEL = 0;//订单取消
    int ORDER_STATUS_TUIKUAN = -1;//退款
    int ORDER_STATUS_WAITPAY = 1;//等待付款
    int ORDER_PAY_SUCESS = 2;//付款
    int ORDER_STATUS_WAIT_SURE = 3;//等待收货
    int REFUND_STATUS_NORMAL = 2;//退款状态
    int REFUND_STATUS_ING = 20;//申请退款 中
    int REFUND_STATUS_AGREE = 21;//商家同意退款
    int REFUND_STATUS_NO_AGREE = 22;//商家拒绝退款
    int ORDER_STATUS_SUREED = 4;//已收货
    int SHIP_SURE = 33;//已发货
    int ORDER_STATUS_WAITCOMMENT = 6;
}
