/*
 * Presenter for the address edit screen. Building it starts loading area data for the picker. save
 * then sends either an add or an edit. Save results come back through this presenter's
 * requestSuccess, which tells the view about success or shows the server message. Area results use
 * a separate inner callback, which passes its progress and error events on to this presenter.
 */
package com.fenrovo.app.modules.address.presenter;

import android.text.TextUtils;

import cn.qqtheme.framework.picker.AddressPicker;

import com.fenrovo.app.bean.AddressBean;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.RequestCallback1;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.modules.address.model.AddressModelImpl;
import com.fenrovo.app.modules.address.model.IAddressModel;
import com.fenrovo.app.modules.address.view.IEditAddressView;
import com.fenrovo.app.modules.other.model.AreaModelImpl;
import com.fenrovo.app.modules.other.model.IAreaModel;

import java.util.ArrayList;
import java.util.List;

public class EditAddressPresenterImpl extends BasePresenterImpl<IEditAddressView, ResponseBase> implements IEditAddressPresenter {

    IAddressModel model = new AddressModelImpl();
    IAreaModel areaModel = new AreaModelImpl();

    public EditAddressPresenterImpl(IEditAddressView view) {
        super(view);
        // Area loading starts during construction. Its data arrives in AreaRequestBack, not in
        // this class's requestSuccess.
        areaModel.select(new AreaRequestBack(), "");
    }

    @Override
    public void save(AddressBean data) {
        // TextUtils.isEmpty is true for both null and "", so an address without an id is added.
        // One with an id, for example "12", is edited.
        if (TextUtils.isEmpty(data.getAddress_id())) {
            model.add(this, data.getHttpParams());
        } else {
            model.edit(this,data.getHttpParams());
        }
    }

    @Override
    public void initArea() {
    }

    @Override
    public void requestSuccess(ResponseBase data) {
        // A response that arrives but is not marked successful still counts as a failure. Its
        // message goes to the view.
        if (data.isSuccess()) {
            mView.success();
        } else {
            mView.fial(data.getMessage());
        }
    }

    private class AreaRequestBack extends RequestCallback1<List<AddressPicker.Province>> {

        @Override
        public void requestSuccess(List<AddressPicker.Province> data) {
            // The cast needs the area model to deliver an ArrayList; any other List type throws
            // ClassCastException.
            mView.intiArea((ArrayList<AddressPicker.Province>) data);
            mView.showProgress();
        }

        /**
         * These overrides delegate to the outer presenter, so area loading uses the same before,
         * error and complete handling as saving.
         */
        @Override
        public void beforeRequest() {
            EditAddressPresenterImpl.this.beforeRequest();
        }

        @Override
        public void requestError(String msg) {
            EditAddressPresenterImpl.this.requestError(msg);
        }

        @Override
        public void requestComplete() {
            EditAddressPresenterImpl.this.requestComplete();
        }
    }
}
