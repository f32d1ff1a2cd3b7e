/*
 * Contract for a screen that receives a Favorites list via getData.
 */
package com.fenrovo.app.modules.shops.view;

import com.fenrovo.app.bean.Favorites;

import java.util.List;

public interface HotGoodView {
    public void getData(List<Favorites> data);


}
