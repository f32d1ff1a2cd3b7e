/*
 * Drives the cart screen: it loads the cart list on construction and on load, changes an item's
 * quantity one step at a time, and deletes selected items, all through GoodCarModelImpl. After the
 * server confirms an edit or delete, the view is updated and the shared CarImpl cart is changed to
 * match. Each new request overwrites mSubscription, which then holds only the latest one.
 */
package com.fenrovo.app.modules.good.presenter;

import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.RequestCallback1;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.modules.good.model.GoodCarModelImpl;
import com.fenrovo.app.modules.good.model.IGoodCarModel;
import com.fenrovo.app.modules.good.view.IGoodCarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodCarPresenterImpl extends BasePresenterImpl<IGoodCarView, ResponseBase> implements IGoodCarPresenter {

    /**
     * Edit picks a one-step increase or decrease, and Delete tells whether the whole cart or only
     * chosen items went.
     */
    public enum Edit {
        ADD, DELETE
    }

    public enum Delete {
        ITEM, ALL
    }

    private IGoodCarModel goodCarModel;

    public GoodCarPresenterImpl(IGoodCarView view) {
        super(view);
        goodCarModel = new GoodCarModelImpl();
        // Loading starts here, so the view gets list callbacks without any call to load.
        mSubscription = goodCarModel.list(new ListCallBack());
    }

    @Override
    public void requestSuccess(final ResponseBase data) {
    }

    @Override
    public void add(CarItem good) {
    }

    @Override
    public void edit(final CarItem goodItem, final Edit type) {
        // A decrease from 1 is refused locally with a toast and no request.
        if (Edit.DELETE == type && goodItem.getGood_number() == 1) {
            mView.toastErro("不能再减~(≧▽≦)~啦啦啦");
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("shopcart_id", goodItem.getShopcart_id());
            // Sends the target quantity, not a change: with 3 in the cart, DELETE sends 2 and ADD
            // sends 4.
            params.put("commodity_count", Edit.DELETE == type ? goodItem.getGood_number() - 1 : goodItem.getGood_number() + 1);
            mSubscription = goodCarModel.edit(params, new RequestCallback1<ResponseBase>() {
                @Override
                public void requestSuccess(ResponseBase data) {
                    if (data.isSuccess()) {
                        mView.edit(goodItem.number(type));
                        if (Edit.DELETE == type) {
                            // goodItem is passed to CarImpl as a GoodItem, so the local count
                            // moves one step the same way as the server's.
                            CarImpl.get().delete(goodItem);
                        } else {
                            CarImpl.get().add(goodItem, 1);
                        }
                        GoodCarPresenterImpl.this.requestComplete();
                    }
                    // Progress is hidden whether or not the server accepted the change, but
                    // requestComplete runs only on success.
                    mView.hideProgress();
                }

                @Override
                public void beforeRequest() {
                    GoodCarPresenterImpl.this.beforeRequest();
                }

                @Override
                public void requestError(String msg) {
                    GoodCarPresenterImpl.this.requestError(msg);
                }
            });
        }
    }

    @Override
    public void delete(final List<CarItem> listdata, final Delete type) {
        if (listdata.isEmpty()) {
            // An empty selection only shows a toast and sends no request.
            mView.toastErro("请选择要删除的商品");
        } else {
            Map<String, Object> params = new HashMap<>();
            StringBuffer buffer = new StringBuffer();
            StringBuffer saleIdsBuffer = new StringBuffer();
            for (CarItem item : listdata) {
                buffer.append(item.getShopcart_id()).append(",");
                saleIdsBuffer.append(item.getCommodity_sale_id()).append(",");
            }
            // Both lists are joined with commas and the trailing comma is cut off, so shopcart ids
            // 5 and 7 give "5,7". Only the shopcart ids are sent; the sale ids are kept for
            // CarImpl.
            final String saleIds = saleIdsBuffer.substring(0, saleIdsBuffer.toString().length() - 1);
            final String ids = buffer.substring(0, buffer.toString().length() - 1);
            params.put("shopcart_id", ids);
            mSubscription = goodCarModel.delete(params, new RequestCallback1<ResponseBase>() {
                @Override
                public void requestSuccess(ResponseBase data) {
                    if (data.isSuccess()) {
                        mView.delete(listdata);
                        // ALL drops the whole shared cart, while ITEM removes only the deleted
                        // sale ids.
                        if (Delete.ALL == type) {
                            CarImpl.clear();
                        } else {
                            CarImpl.get().remove(saleIds);
                        }
                    }
                    // The server message is shown whether or not the delete succeeded.
                    mView.toast(data.getMessage());
                    mView.hideProgress();
                }

                @Override
                public void beforeRequest() {
                    mView.showProgress();
                }

                @Override
                public void requestError(String msg) {
                    GoodCarPresenterImpl.this.requestError(msg);
                }
            });
        }
    }

    @Override
    public void load() {
        mSubscription = goodCarModel.list(new ListCallBack());
    }

    private class ListCallBack extends RequestCallback1<ResponseBaseList<CarItem>> {

        @Override
        public void requestSuccess(ResponseBaseList<CarItem> data) {
            mView.hideProgress();
            if (data.isSuccess()) {
                mView.load(data.getDatas());
            } else {
                // Code 2 adds an extra toast before the server message, and any failure then
                // closes the view.
                if (data.getCode() == 2)
                    mView.toastErro("购物车没有商品O(∩_∩)O");
                mView.toastErro(data.getMessage());
                mView.finishView();
            }
        }

        @Override
        public void requestComplete() {
            GoodCarPresenterImpl.this.requestComplete();
        }

        @Override
        public void beforeRequest() {
            GoodCarPresenterImpl.this.beforeRequest();
        }

        @Override
        public void requestError(String msg) {
            GoodCarPresenterImpl.this.requestError(msg);
        }
    }
}
