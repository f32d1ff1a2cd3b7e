package com.fenrovo.app.modules.favorites.view;

import com.fenrovo.app.bean.Favorites;
import com.fenrovo.app.common.base.BaseView;

import java.util.List;

/**
 * View callback that receives the loaded list of favorited goods to display.
 */
public interface FavoritesGoodsView extends BaseView{
    void getData(List<Favorites> data);
}
