/*
 * Shows product reviews with a view-holder BaseAdapter. Each new row inflates item_estimate once
 * and caches its child views in the row's tag; recycled rows reuse that cache. Each bind fills
 * avatar, name, date, text and score from the Estimate at that position. getDate formats
 * timestamps as year.month.day in the default locale and time zone.
 */
package com.fenrovo.app.modules.good.ui.adapter;

import amagi82.flexibleratingbar.FlexibleRatingBar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrovo.app.App;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.Estimate;
import com.fenrovo.app.common.utils.ImageUtils;
import com.fenrovo.app.common.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 评论
 */
public class EstimateListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * The caller's list is kept as given, not copied. getCount reads its size directly, so the
     * list must be non-null.
     */
    private List<Estimate> mDatas;
    private Context mContext;


    public EstimateListAdapter(Context context, List<Estimate> datas) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        mDatas = datas;
    }

    public int getCount() {
        return mDatas.size();
    }

    public Object getItem(int position) {
        return mDatas.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            // attachToRoot is false, so the parent's layout params apply without the row being
            // added to the parent here.
            convertView = mInflater.inflate(
                    R.layout.item_estimate, parent, false);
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

        if (mDatas != null) {
            // The avatar URL is the App.IMG_HOST_PEX prefix followed by the small head-icon path.
            ImageUtils.loadAnim(mContext, App.IMG_HOST_PEX + mDatas.get(position).getCustomer_headicon_small(), viewHolder.head_icon);
            // Appending "" turns a null name into the text "null" before StringUtils.replace sees
            // it.
            viewHolder.estimate_name.setText(StringUtils.replace(mDatas.get(position).getCustomer_name() + ""));
            // The comment time goes through Long.valueOf and becomes a Date, which treats it as
            // milliseconds since the epoch.
            viewHolder.estimate_deta.setText(getDate(Long.valueOf(mDatas.get(position).getComment_time())));
            // Because null + "" equals "null", the first test already covers both a null
            // description and the literal text "null". Either case shows the default good-review
            // text.
            if ((mDatas.get(position).getComment_desc() + "").equals("null") || mDatas.get(position).getComment_desc() == null) {
                viewHolder.estimate_text.setText("默认好评");
            } else {
                viewHolder.estimate_text.setText(mDatas.get(position).getComment_desc() + "");
            }
            viewHolder.estimate_flexibleRatingBar.setRating(mDatas.get(position).getComment_score());
        }

        return convertView;
    }


    /**
     * 时间戳转化为年月日
     */
    public String getDate(Long times) {

        Date date = new Date(times);
        // A new formatter is built on each call. yyyy.MM.dd pads month and day to two digits, e.g.
        // 2019.03.07.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");

        String dateString = formatter.format(date);

        return dateString;
    }


    private final class ViewHolder {
        TextView estimate_text;
        TextView estimate_name;
        TextView estimate_deta;
        ImageView head_icon;
        FlexibleRatingBar estimate_flexibleRatingBar;
    }
}
