/*
 * Connects FavoritesGoodsView to the favorited-goods model. getData asks the model to select, and
 * on success it hands the inner list to the view and then hides the progress display. The model is
 * created in the constructor, so getData works as soon as the presenter exists.
 */
package com.fenrovo.app.modules.favorites.presenter;

import com.fenrovo.app.bean.Favorites;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.RequestCallback1;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.modules.favorites.model.FavoritesGoodsGoodsModelImpl;
import com.fenrovo.app.modules.favorites.model.IFavoritesGoodsModel;
import com.fenrovo.app.modules.favorites.view.FavoritesGoodsView;

public class FavoritesGoodsPresenterImpl extends BasePresenterImpl<FavoritesGoodsView, ResponseBaseList<Favorites>>
        implements IFavoritesGoodsPresenter {
    IFavoritesGoodsModel model = null;

    public FavoritesGoodsPresenterImpl(FavoritesGoodsView view) {
        super(view);
        model = new FavoritesGoodsGoodsModelImpl();
    }

    @Override
    public void getData() {
        model.select(new RequestCallback1<ResponseBaseList<Favorites>>() {
            @Override
            public void requestSuccess(ResponseBaseList<Favorites> data) {
                mView.getData(data.getDatas());
                mView.hideProgress();
            }
        });
    }

    /**
     * Left empty, because results for getData arrive through the anonymous RequestCallback1
     * instead.
     */
    @Override
    public void requestSuccess(ResponseBaseList<Favorites> data) {

    }
}
