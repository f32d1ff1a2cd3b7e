/*
 * Loads a good's spec attributes and adds a chosen quantity to the cart. init passes the presenter
 * itself as the model callback, so the attribute list arrives in requestSuccess and goes to the
 * view. addCar first compares the quantity already in CarImpl with the good's stock and refuses
 * with a toast when the cart is full. Otherwise it posts the sale id and count through the cart
 * model, and on success it adds the same count to CarImpl. This keeps later stock checks in step
 * with the server.
 */
package com.fenrovo.app.modules.good.presenter;

import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.bean.GoodItem;
import com.fenrovo.app.bean.SpecDataBend;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.RequestCallback1;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.modules.good.model.GoodCarModelImpl;
import com.fenrovo.app.modules.good.model.GoodSpecAttrModelImpl;
import com.fenrovo.app.modules.good.model.IGoodCarModel;
import com.fenrovo.app.modules.good.model.IGoodSpecAttrModel;
import com.fenrovo.app.modules.good.view.ISpecAtrrView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecAttrPresenterImpl extends BasePresenterImpl<ISpecAtrrView, List<SpecDataBend>> implements
		ISpecAttrPresenter {

	IGoodSpecAttrModel model = new GoodSpecAttrModelImpl();
	
	IGoodCarModel carModel = new GoodCarModelImpl();
	
	public SpecAttrPresenterImpl(ISpecAtrrView view) {
		super(view);
		
	}
	
	@Override
	public void init(String goodid,String saleId) {
		 // The presenter is the callback, so the spec list comes back through requestSuccess
		 // below.
		 model.attr(goodid,this);
	}

	
	@Override
	public void addCar(final GoodItem goodItem,final String number) {
		CarItem item = CarImpl.get().getCar(goodItem);
		// Compares only what CarImpl already holds, not that amount plus the requested number,
		// against the stock count.
		if (item!=null&&item.getGood_number()>=goodItem.getCommodity_stock_count()) {
			mView.toast("购物车中该商品数量已经最大");
			return;
		}else {
			Map<String, Object> httpParams = new HashMap<>();
			httpParams.put("commodity_sale_id", goodItem.getCommodity_sale_id());
			httpParams.put("commodity_count", number);
			this.carModel.add(httpParams,new RequestCallback1<ResponseBase>() {
				
				@Override
				public void beforeRequest() {
					mView.showProgress();
				}
				
				@Override
				public void requestSuccess(ResponseBase data) {
					// The view hears the result before CarImpl changes; Integer.valueOf throws
					// NumberFormatException if number is not a plain integer.
					mView.addCar(data.isSuccess());
					if (data.isSuccess()) {
						CarImpl.get().add(goodItem, Integer.valueOf(number));
					}
					mView.hideProgress();
				}
				
				@Override
				public void requestError(String msg) {
					mView.hideProgress();
					mView.toastErro(msg);
				}

			});
		}
	}

	@Override
	public void requestSuccess(List<SpecDataBend> data) {
		mView.initSpecList(data);
	}
	
	
}
