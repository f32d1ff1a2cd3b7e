/*
 * Contract for loading areas by parent id as AddressPicker provinces with their cities and
 * counties, delivered through a RequestCallback.
 */
package com.fenrovo.app.modules.other.model;

import cn.qqtheme.framework.picker.AddressPicker;

import com.fenrovo.app.common.base.RequestCallback;

import java.util.List;

import rx.Subscription;

public interface IAreaModel {
    Subscription select(RequestCallback<List<AddressPicker.Province>> back, String parentid);

}
