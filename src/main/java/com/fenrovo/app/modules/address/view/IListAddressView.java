/*
 * Callbacks an address list screen implements: it supplies its current list and receives a new
 * list, a removal at a position, a has-data flag and a bean.
 */
package com.fenrovo.app.modules.address.view;

import com.fenrovo.app.bean.AddressBean;
import com.fenrovo.app.common.base.BaseView;

import java.util.List;

public interface IListAddressView extends BaseView {

    List<AddressBean> getDate();

    void initList(List<AddressBean> data);

    void removeItem(int position, AddressBean data);

    void hasData(boolean hasData);

    void setDefalutRes(AddressBean data);
}
