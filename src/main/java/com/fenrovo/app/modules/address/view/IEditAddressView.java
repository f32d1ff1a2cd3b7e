/*
 * Callbacks an address edit screen implements to receive province picker data, an AddressBean to
 * show, and success or a failure message.
 */
package com.fenrovo.app.modules.address.view;

import cn.qqtheme.framework.picker.AddressPicker;

import com.fenrovo.app.bean.AddressBean;
import com.fenrovo.app.common.base.BaseView;

import java.util.ArrayList;

public interface IEditAddressView extends BaseView {
    void intiArea(ArrayList<AddressPicker.Province> data);

    void intiAddress(AddressBean data);

    void success();

    void fial(String message);
}
