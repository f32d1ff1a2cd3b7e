/*
 * Shows strategy items as item_activity_list rows for the strategy picker popup, with the group
 * name as the label and a body line built from the name and the description.
 */
package com.fenrovo.app.modules.orderstep.ui.adp;

import android.content.Context;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.OrderSetpInfo;
import com.fenrovo.app.common.base.BaseAbsListAdapter;
import com.fenrovo.app.common.utils.StringUtils;
import com.zhy.base.adapter.ViewHolder;

import java.util.List;

public class StartgeyAdapter extends BaseAbsListAdapter<OrderSetpInfo.StartegyItem> {


    public StartgeyAdapter(Context context, List<OrderSetpInfo.StartegyItem> datas) {
        super(context, R.layout.item_activity_list, datas);
    }

    @Override
    public String getString(int id, Object... pars) {
        return mContext.getString(id, pars);
    }


    @Override
    public void convert(ViewHolder holder, OrderSetpInfo.StartegyItem goodItem) {
        TextView icotext = holder.getView(R.id.icoTextActvityName);
        TextView desc = holder.getView(R.id.desc);
        icotext.setText(goodItem.getStrategy_group_name());

        // The body text is the group name passed through StringUtils.reqlecTab, followed directly
        // by the group description, with no separator added here.
        desc.setText(StringUtils.reqlecTab(goodItem.getStrategy_group_name()) + goodItem.getStrategy_group_desc());
    }


}
