/*
 * Binds each RedInfo to an item_redpack row, filling in the amount, the minimum-spend condition
 * and the validity window from the red packet's fields.
 */
package com.fenrovo.app.modules.redpackets.ui.adp;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.RedInfo;
import com.fenrovo.app.common.base.BaseRecyclerViewAdapter;
import com.zhy.base.adapter.ViewHolder;

import java.util.List;

/**
 * 类功能说明 红包列表
 *
 */
public class MyRedPackAdp extends BaseRecyclerViewAdapter<RedInfo> {


    /**
     * The row layout is fixed to item_redpack, and the list passed in becomes the adapter's data.
     */
    public MyRedPackAdp(Context mContext, List<RedInfo> datas) {
        super(mContext, R.layout.item_redpack, datas);
    }

    @Override
    public void convert(ViewHolder holder, RedInfo data) {
        View itemView = holder.getConvertView();
        initView(itemView);
        TextView money = (TextView) itemView.findViewById(R.id.money);
        TextView condition = (TextView) itemView.findViewById(R.id.condition);
        TextView txRedPackUserType = (TextView) itemView.findViewById(R.id.txRedPackUserType);
        TextView txUserIn = (TextView) itemView.findViewById(R.id.txUserIn);
        TextView txUseEnv = (TextView) itemView.findViewById(R.id.txUseEnv);
        TextView txUsetime = (TextView) itemView.findViewById(R.id.txUsetime);

        // The price is shown as its plain String.valueOf text, with no currency formatting added
        // here.
        money.setText(String.valueOf(data.getRedpacket_price()));
        // The lower price goes through Integer.valueOf before it fills the single argument of the
        // red_pack_condition format string.
        condition.setText(getString(R.string.red_pack_condition, Integer.valueOf(data.getRedpacket_lower_price())));
        // The begin and end times fill the two arguments of red_time_use, in that order.
        txUsetime.setText(getString(R.string.red_time_use, data.getRedpacket_valid_btime(), data.getRedpacket_valid_etime()));

    }

    private void initView(View rootView) {

    }


}
