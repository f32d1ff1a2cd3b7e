package com.fenrovo.app.modules.favorites.presenter;

/**
 * Presenter contract with one call that starts loading favorited goods.
 */
public interface IFavoritesGoodsPresenter {
    void getData();
}
