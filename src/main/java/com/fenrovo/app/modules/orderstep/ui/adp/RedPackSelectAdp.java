/*
 * Binds each RedInfo to an item_redpack row in a list of red packets: the price as plain text, and
 * the minimum-spend condition and validity window formatted through string resources.
 */
package com.fenrovo.app.modules.orderstep.ui.adp;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.RedInfo;
import com.fenrovo.app.common.base.BaseAbsListAdapter;
import com.zhy.base.adapter.ViewHolder;

import java.util.List;

public class RedPackSelectAdp extends BaseAbsListAdapter<RedInfo> {


    public RedPackSelectAdp(Context context, List<RedInfo> datas) {
        super(context, R.layout.item_redpack, datas);
    }


    @Override
    public void convert(ViewHolder holder, RedInfo goodItem) {
        View rootView = holder.getConvertView();
        initView(rootView);
        TextView money = (TextView) rootView.findViewById(R.id.money);
        TextView condition = (TextView) rootView.findViewById(R.id.condition);
        TextView tirleTag = (TextView) rootView.findViewById(R.id.txRedPackUserType);
        TextView txUserIn = (TextView) rootView.findViewById(R.id.txUserIn);
        TextView txUseEnv = (TextView) rootView.findViewById(R.id.txUseEnv);
        TextView txUsetime = (TextView) rootView.findViewById(R.id.txUsetime);
        // String.valueOf turns the price into text; if the price is an int, passing it straight to
        // setText would make it be looked up as a string resource id.
        money.setText(String.valueOf(goodItem.getRedpacket_price()));
        condition.setText(getString(R.string.red_pack_condition, goodItem.getRedpacket_lower_price()));
        // The begin and end times fill the two placeholders of red_time_use, in that order.
        txUsetime.setText(getString(R.string.red_time_use, goodItem.getRedpacket_valid_btime(), goodItem.getRedpacket_valid_etime()));
    }

    private void initView(View rootView) {

    }
}
