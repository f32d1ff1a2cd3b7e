/*
 * Callback surface that the order-step screen implements so its presenter can hand back loaded
 * order info, the created order, an address, strategy goods, and the items that are out of stock.
 */
package com.fenrovo.app.modules.orderstep.view;

import com.fenrovo.app.bean.AddressBean;
import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.bean.OrderSetpInfo;
import com.fenrovo.app.bean.OrderSetpInfo2;
import com.fenrovo.app.bean.OrderSetpInfoRes;
import com.fenrovo.app.common.base.BaseView;

import java.util.List;

public interface IOrderSetpView extends BaseView {
    void loadInfo(OrderSetpInfo info);

    void orderCreatSucess(OrderSetpInfo2 response);

    void loadAddress(AddressBean address);

    void showStartegyGoods(List<CarItem> items, OrderSetpInfo.StartegyItem startegyItem);

    void goodStockOut(List<OrderSetpInfoRes.DatasEntity> title);
}
