package com.fenrovo.app.bean;

import com.fenrovo.app.common.base.ResponseBase;

import java.util.List;

/**
 * Reply of order creation: on success data is the new order; otherwise datas lists the goods out of stock.
 */
public class OrderSetpInfoRes extends ResponseBase<OrderSetpInfo2> {

    private List<DatasEntity> datas;

    public List<DatasEntity> getDatas() {
        return datas;
    }

    public static class DatasEntity {
        private String commodity_sale_id;

        public String getCommodity_sale_id() {
            return commodity_sale_id;
        }
    }
}
