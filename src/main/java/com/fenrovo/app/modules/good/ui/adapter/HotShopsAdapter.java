package com.fenrovo.app.modules.good.ui.adapter;

import android.content.Context;

import com.fenrovo.app.modules.shops.ui.adapter.ShopTypeAdapter;

import java.util.List;

/**
 * Hot goods grid of a shop: the same rows as ShopTypeAdapter.
 */
public class HotShopsAdapter extends ShopTypeAdapter {

    public HotShopsAdapter(Context context, List<String> data) {
        super(context, data);
    }
}
