/*
 * Actions the address list screen asks of its presenter: reloading, deleting one address, and
 * making one the default.
 */
package com.fenrovo.app.modules.address.presenter;

import com.fenrovo.app.bean.AddressBean;
import com.fenrovo.app.common.base.BasePresenter;

public interface IListAddressPresenter extends BasePresenter {

    void refreshData();

    void delete(AddressBean data);

    void setDefault(AddressBean data);
}
