/*
 * Binds RedInfo items to item_redpack rows for a coupon list, filling in the amount, the spending
 * condition and the validity dates, then styling each row by its status. A status above 1 shows a
 * corner label and greys the amount and flag text. A status of 1 or below hides the label and uses
 * the highlight colour.
 */
package com.fenrovo.app.modules.redpackets.ui.adp;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.RedInfo;
import com.fenrovo.app.common.base.BaseRecyclerViewAdapter;
import com.flyco.labelview.LabelView;
import com.zhy.base.adapter.ViewHolder;

import java.util.List;

/**
 * 类功能说明 优惠券
 *
 */
public class RedPackAdp extends BaseRecyclerViewAdapter<RedInfo> {


    public RedPackAdp(Context mContext, List<RedInfo> datas) {
        super(mContext, R.layout.item_redpack, datas);
    }

    @Override
    public void convert(ViewHolder holder, RedInfo data) {
        View itemView = holder.getConvertView();
        TextView money = (TextView) itemView.findViewById(R.id.money);
        TextView condition = (TextView) itemView.findViewById(R.id.condition);
        TextView txRedPackUserType = (TextView) itemView.findViewById(R.id.txRedPackUserType);
        TextView txUserIn = (TextView) itemView.findViewById(R.id.txUserIn);
        TextView txUseEnv = (TextView) itemView.findViewById(R.id.txUseEnv);
        TextView txUsetime = (TextView) itemView.findViewById(R.id.txUsetime);

        money.setText(String.valueOf(data.getRedpacket_price()));
        condition.setText(getString(R.string.red_pack_condition, Integer.valueOf(data.getRedpacket_lower_price())));
        txUsetime.setText(getString(R.string.red_time_use, data.getRedpacket_valid_btime(), data.getRedpacket_valid_etime()));

        // Styling runs after the text is set and works on the same holder views, so it changes
        // only colours and label visibility, not content.
        initView(holder, data);
    }

    /**
     * Both branches set the label visibility and both text colours, so a holder reused for another
     * item never keeps the previous row's label or grey colouring.
     */
    private void initView(ViewHolder holder, RedInfo data) {
        LabelView statusLabel = (LabelView) holder.getView(R.id.textMiaoInfo);
        TextView money = (TextView) holder.getView(R.id.money);
        TextView texFlag = (TextView) holder.getView(R.id.texFlag);
        int status = Integer.valueOf(data.getRedpacket_status());
        // Status 2 gets the "used" label, and any other value above 1, such as 3, gets the
        // "expired" label. Values of 1 or below fall to the else branch.
        if (status > 1) {
            statusLabel.setText(status == 2 ? "已使用" : "已过期");
            statusLabel.setVisibility(View.VISIBLE);
            int colorDes = ContextCompat.getColor(mContext, R.color.secondary_text);
            money.setTextColor(colorDes);
            texFlag.setTextColor(colorDes);
        } else {
            statusLabel.setVisibility(View.GONE);
            int colorRed = ContextCompat.getColor(mContext, R.color.light_orgin);
            money.setTextColor(colorRed);
            texFlag.setTextColor(colorRed);
        }
    }


}
