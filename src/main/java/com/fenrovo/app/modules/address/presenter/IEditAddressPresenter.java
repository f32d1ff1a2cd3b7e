/*
 * Actions the address edit screen asks of its presenter: saving an address and area setup.
 */
package com.fenrovo.app.modules.address.presenter;

import com.fenrovo.app.bean.AddressBean;
import com.fenrovo.app.common.base.BasePresenter;

public interface IEditAddressPresenter extends BasePresenter {
    public void save(AddressBean data);
    void initArea();
}
