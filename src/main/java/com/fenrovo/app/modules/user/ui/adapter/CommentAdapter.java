/*
 * Recycler adapter that fills each item_comment_view row from one EstimateOrder: product title,
 * comment text, product thumbnail and comment date. Views are looked up by id on every bind rather
 * than cached in the holder.
 */
package com.fenrovo.app.modules.user.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.EstimateOrder;
import com.fenrovo.app.common.base.BaseRecyclerViewAdapter;
import com.fenrovo.app.common.utils.ImageUtils;
import com.fenrovo.app.common.utils.Utils;
import com.zhy.base.adapter.ViewHolder;

import java.util.List;

public class CommentAdapter extends BaseRecyclerViewAdapter<EstimateOrder> {
    public CommentAdapter(Context context, List<EstimateOrder> datas) {
        super(context, R.layout.item_comment_view, datas);
    }

    @Override
    public void convert(ViewHolder holder, EstimateOrder estimateOrder) {
        View holderView = holder.getConvertView();
        TextView textCommenTime = (TextView) holderView.findViewById(R.id.textCommenTime);
        TextView textAttr = (TextView) holderView.findViewById(R.id.textAttr);
        TextView textCommentContent = (TextView) holderView.findViewById(R.id.textCommentContent);
        TextView goodTilte = (TextView) holderView.findViewById(R.id.goodTilte);
        ImageView imageGood = (ImageView) holderView.findViewById(R.id.imageGood);
        goodTilte.setText(estimateOrder.getCommodity_name());
        textCommentContent.setText(estimateOrder.getComment_desc());
        // The stored thumbnail value is passed through ImageUtils.getImageUrl first, and that
        // result is what gets loaded into imageGood.
        ImageUtils.load(mContext, ImageUtils.getImageUrl(estimateOrder.getCommodity_thumb()), imageGood);
        // The comment time is formatted by Utils.getTime_YYY_mm_dd before display rather than
        // shown as stored.
        textCommenTime.setText(Utils.getTime_YYY_mm_dd(estimateOrder.getComment_time()));
    }
}
