/*
 * Loads a list of Favorites through a favorites-goods model and passes it to a FavoritesGoodsView.
 * The constructor creates the model, so getData works as soon as the presenter exists. Results
 * reach the view only through the anonymous callback in getData.
 */
package com.fenrovo.app.modules.shops.presenter;

import com.fenrovo.app.bean.Favorites;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.RequestCallback1;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.modules.favorites.model.FavoritesGoodsGoodsModelImpl;
import com.fenrovo.app.modules.favorites.model.IFavoritesGoodsModel;
import com.fenrovo.app.modules.favorites.view.FavoritesGoodsView;

public class AllGoodPresenterImpl extends BasePresenterImpl<FavoritesGoodsView,ResponseBaseList<Favorites>> implements IAllGoodPresenter{
	/**
	 * Assigned once in the constructor and not replaced afterwards.
	 */
	IFavoritesGoodsModel model=null;
    public AllGoodPresenterImpl(FavoritesGoodsView iPresenter) {
		super(iPresenter);
		model=new FavoritesGoodsGoodsModelImpl();
	}

	@Override
	public void getData() {
		// Only the success path is overridden here; the list inside the response, taken with
		// getDatas, is handed to mView as is.
		model.select(new RequestCallback1<ResponseBaseList<Favorites>>(){

			@Override
			public void requestSuccess(ResponseBaseList<Favorites> data) {
				mView.getData(data.getDatas());
				
			}
			
		});
		
	}

	/**
	 * Stays empty because results are delivered by the callback created in getData.
	 */
	@Override
	public void requestSuccess(ResponseBaseList<Favorites> data) {
		
	}

}
