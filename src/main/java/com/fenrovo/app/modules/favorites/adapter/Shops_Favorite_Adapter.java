package com.fenrovo.app.modules.favorites.adapter;

import android.content.Context;

import com.fenrovo.app.modules.shops.ui.adapter.ShopTypeAdapter;

import java.util.List;

/**
 * Favorite shops list: the same rows as ShopTypeAdapter.
 */
public class Shops_Favorite_Adapter extends ShopTypeAdapter {

    public Shops_Favorite_Adapter(Context context, List<String> data) {
        super(context, data);
    }
}
