/*
 * Supplies one ImageView per image path for a picture carousel and loads each picture through
 * ImageUtils.loadGoodImage. A null path list yields no pages.
 */
package com.fenrovo.app.modules.good.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenrovo.app.common.utils.ImageUtils;

import java.util.List;

/**
 * Pages of the goods details picture carousel: one picture per head path (relative to App.GOOD_IMG).
 */
public class GoodDetails_Pager_Adapter extends BaseAdapter {
    private Context mContext;
    private List<String> paths;

    public GoodDetails_Pager_Adapter(Context context, List<String> paths) {
        mContext = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is. A new one fills its parent and uses center crop, which
        // keeps the aspect ratio and trims whatever overflows.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The load runs on every call, so a reused view takes the picture of its new position.
        ImageUtils.loadGoodImage(mContext, paths.get(position), imageView);
        return imageView;
    }
}
