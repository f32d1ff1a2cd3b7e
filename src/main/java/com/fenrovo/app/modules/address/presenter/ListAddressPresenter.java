/*
 * Presenter for the address list. It loads addresses when built and again on refresh, sorts them
 * by address_order ascending and passes them to the view. Delete and set-default changes are
 * applied to the view's own list, read through getDate, only after the server reports success.
 * Order 0 marks the default, so sorting keeps the default first.
 */
package com.fenrovo.app.modules.address.presenter;

import com.fenrovo.app.bean.AddressBean;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.RequestCallback1;
import com.fenrovo.app.common.base.RequestCallback2;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.modules.address.model.AddressModelImpl;
import com.fenrovo.app.modules.address.view.IListAddressView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ListAddressPresenter extends BasePresenterImpl<IListAddressView, List<AddressBean>> implements IListAddressPresenter {

    private final AddressModelImpl mAddressModel;

    public ListAddressPresenter(IListAddressView view) {
        super(view);
        mAddressModel = new AddressModelImpl();
        // The first load starts in the constructor. Results come back through requestSuccess
        // below.
        mAddressModel.select(this);
    }

    @Override
    public void refreshData() {
        mAddressModel.select(this);
    }

    @Override
    public void delete(final AddressBean id) {
        mAddressModel.delete(new RequestCallback1<ResponseBase>() {

            @Override
            public void requestSuccess(ResponseBase data) {
                if (data.isSuccess()) {
                    // The position is looked up in the view's current list, so that list must
                    // still hold this bean (or an equal one).
                    mView.removeItem(mView.getDate().indexOf(id), id);
                } else {
                    mView.toast(data.getMessage());
                }
            }

            @Override
            public void beforeRequest() {
                super.beforeRequest();
                mView.showProgress();
            }

            @Override
            public void requestComplete() {
                super.requestComplete();
                mView.hideProgress();
            }

            // This does not call super and shows no message; it only hides the progress indicator.
            @Override
            public void requestError(String msg) {
                mView.hideProgress();
            }

        }, id.getAddress_id());
    }

    @Override
    public void setDefault(final AddressBean v) {
        Map<String, Object> httpParams = v.getHttpParams();
        // The edit request carries address_order 0 for the chosen address. The other addresses are
        // changed only locally, after success.
        httpParams.put("address_order", 0);
        mAddressModel.edit(new RequestCallback2<ResponseBase>(mView) {
            @Override
            public void requestSuccess(ResponseBase data) {
                super.requestSuccess(data);
                if (data.isSuccess()) {
                    List<AddressBean> datas = ListAddressPresenter.this.mView.getDate();
                    // Every item, including v, is first set to 1; v is then set back to 0. For
                    // example, [0,1,1] with the third item chosen becomes [1,1,0], which sort
                    // turns into chosen first.
                    for (AddressBean bean : datas) {
                        bean.setAddress_order(1);
                    }
                    v.setAddress_order(0);
                    sort(ListAddressPresenter.this.mView.getDate());
                    ListAddressPresenter.this.mView.setDefalutRes(v);
                } else {
                    ListAddressPresenter.this.mView.toast(data.getMessage());
                }
            }
        }, httpParams);
    }


    /**
     * Sorts in place, ascending. For orders 0 and 1 the compare returns -1, so 0 comes first.
     * Collections.sort is stable, so items with equal orders keep their relative order.
     */
    private void sort(List<AddressBean> sour) {
        Collections.sort(sour, new Comparator<AddressBean>() {
            @Override
            public int compare(AddressBean bean, AddressBean t1) {
                return bean.getAddress_order() - t1.getAddress_order();
            }
        });
    }

    @Override
    public void requestSuccess(List<AddressBean> data) {
        // An empty result shows the empty state; if items are already shown, it first goes to
        // initList so they are cleared.
        if (data.isEmpty() && mView.getDate().size() == 0) {
            mView.hasData(false);
        } else {
            // sort rearranges data in place before initList, so the view receives the default
            // first.
            sort(data);
            mView.initList(data);
            mView.hasData(!data.isEmpty());
        }
    }

}
