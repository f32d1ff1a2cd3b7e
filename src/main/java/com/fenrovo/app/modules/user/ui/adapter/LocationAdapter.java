/*
 * Recycler adapter listing locations in item_location rows, each showing a community name and its
 * area. It reports every view type as not enabled and leaves the view type itself to the base
 * adapter.
 */
package com.fenrovo.app.modules.user.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.Location;
import com.fenrovo.app.common.base.BaseRecyclerViewAdapter;
import com.fenrovo.app.view.checkbox.SmoothCheckBox;
import com.zhy.base.adapter.ViewHolder;

import java.util.List;

public class LocationAdapter extends BaseRecyclerViewAdapter<Location> {
    public LocationAdapter(Context context, List<Location> datas) {
        super(context, R.layout.item_location, datas);
    }

    @Override
    protected boolean isEnabled(int viewType) {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, Location location) {
        View itemView = holder.getConvertView();
        TextView name=(TextView)itemView.findViewById(R.id.v_name);
        TextView v_location=(TextView)itemView.findViewById(R.id.v_location);
        SmoothCheckBox checkBox=(SmoothCheckBox)itemView.findViewById(R.id.v_check);
        name.setText(location.getCommunity_name());
        v_location.setText(location.getCommunity_area());
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
