/*
 * Binds a list of Favorites to ListView rows, one row per entry, and reuses recycled rows through
 * a ViewHolder kept as each row's tag. Each row loads the head icon through ImageUtils, copies
 * three text fields and sets the rating bar, with a null rating shown as zero.
 */
package com.fenrovo.app.modules.favorites.adapter;

import amagi82.flexibleratingbar.FlexibleRatingBar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.Favorites;
import com.fenrovo.app.common.utils.ImageUtils;

import java.util.List;

/**
 * Favorite goods; each row is an item_estimate row filled from the Favorites fields of the same names.
 */
public class Good_Favorite_Adapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<Favorites> mDatas;
    private Context mContext;

    public Good_Favorite_Adapter(Context context, List<Favorites> datas) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        mDatas = datas;
    }

    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public Object getItem(int position) {
        return mDatas.get(position);
    }

    public long getItemId(int position) {
        // Ids are plain positions, so they follow list order rather than particular Favorites
        // entries.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated without attaching it to the parent, because the ListView adds it
        // itself. Its child views are looked up once and stored in the tag, so recycled rows skip
        // these lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_estimate, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.estimate_text = (TextView) convertView.findViewById(R.id.estimate_text);
            viewHolder.estimate_name = (TextView) convertView.findViewById(R.id.estimate_name);
            viewHolder.head_icon = (ImageView) convertView.findViewById(R.id.head_icon);
            viewHolder.estimate_deta = (TextView) convertView.findViewById(R.id.estimate_deta);
            viewHolder.estimate_flexibleRatingBar = (FlexibleRatingBar) convertView.findViewById(R.id.estimate_flexibleRatingBar);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Favorites item = mDatas.get(position);
        ImageUtils.load(mContext, item.getHead_icon(), viewHolder.head_icon);
        viewHolder.estimate_name.setText(item.getEstimate_name());
        viewHolder.estimate_deta.setText(item.getEstimate_deta());
        viewHolder.estimate_text.setText(item.getEstimate_text());
        Float rating = item.getEstimate_flexibleRatingBar();
        // The rating is a boxed Float and may be null. Unboxing a null would throw, so a missing
        // rating shows as zero.
        viewHolder.estimate_flexibleRatingBar.setRating(rating == null ? 0 : rating);
        return convertView;
    }

    /**
     * Child views of one row, found once when the row is inflated.
     */
    private final class ViewHolder {
        TextView estimate_text;
        TextView estimate_name;
        TextView estimate_deta;
        ImageView head_icon;
        FlexibleRatingBar estimate_flexibleRatingBar;
    }
}
