/*
 * Shows each active-class entry as one line of white text on a colored background, cycling through
 * a fixed palette by row position.
 */
package com.fenrovo.app.modules.social.ui.adp;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenrovo.app.bean.SocialActivieClassBean;

import java.util.List;

public class ActiveClassAdapter extends ArrayAdapter<SocialActivieClassBean> {

    /**
     * Background palette indexed by position modulo its length, so rows 0 to 3 get the four colors
     * in order and row 4 starts again at the first.
     */
    String[] colors = {"#00A0EA", "#22AD38", "#F39801", "#32B16C"};

    public ActiveClassAdapter(Context context, final int layout,
                              final List<SocialActivieClassBean> data) {
        super(context, android.R.layout.simple_list_item_1, data);

    }


    @Override
    public
    @NonNull
    View getView(int position, View convertView, ViewGroup parent) {
        // Inflates the platform one-line item only when no recycled view is passed in; a recycled
        // view is reused and fully rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, null);
        }
        SocialActivieClassBean socialActivieClassBean = getItem(position);
        // The cast holds because the root of the inflated platform layout is a TextView.
        TextView textView = (TextView) convertView;
        textView.setBackgroundColor(Color.parseColor(colors[position % colors.length]));
        textView.setText(socialActivieClassBean.getName());
        textView.setTextColor(Color.WHITE);
        return convertView;
    }

}
