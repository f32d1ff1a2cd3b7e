/*
 * Shows community activities as a grid of cards with a "show more" link to the full activity list.
 * bind creates a fresh list adapter each call; the adapter fills each card's image, title, content
 * and sign-up count. The holder registers itself as the handler for taps on a card's carView.
 * OnClick then opens that activity's detail page.
 */
package com.fenrovo.app.modules.home.ui.viholder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.SocialActivieBean;
import com.fenrovo.app.common.base.BaseAbsListAdapter;
import com.fenrovo.app.common.base.ImageUrl;
import com.fenrovo.app.common.utils.Dp;
import com.fenrovo.app.common.utils.ImageUtils;
import com.fenrovo.app.common.utils.Utils;
import com.fenrovo.app.modules.social.ui.SocialActiveActivity;
import com.fenrovo.app.modules.social.ui.SocialActiveDetailsActivity;
import com.fenrovo.app.view.list.NoScrollGridView;
import com.zhy.base.adapter.ViewHolder;

import java.util.List;

public class HomeSocialActiveViewHolder extends RecyclerView.ViewHolder implements BaseAbsListAdapter.onViewClickLister {
    protected RelativeLayout tuijian;
    protected NoScrollGridView activeGrid;

    public HomeSocialActiveViewHolder(View v) {
        super(v);
        initView(v);
    }

    protected TextView icoActive;

    protected TextView showMore;

    private void initView(View rootView) {
        icoActive = (TextView) rootView.findViewById(R.id.icoActive);
        tuijian = (RelativeLayout) rootView.findViewById(R.id.tuijian);
        activeGrid = (NoScrollGridView) rootView.findViewById(R.id.activeGrid);
        showMore = (TextView) rootView.findViewById(R.id.showMore);
        showMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(v.getContext(), SocialActiveActivity.class));
            }
        });
    }

    public void bind(List<SocialActivieBean> list) {
        // The adapter's convert callback runs once per visible card. It reads the screen width
        // through the outer holder's itemView context.
        BaseAbsListAdapter<SocialActivieBean> absListAdapter = new BaseAbsListAdapter<SocialActivieBean>(itemView.getContext(), R.layout.item_home_active_car, list) {
            @Override
            public void convert(ViewHolder holder, final SocialActivieBean socialActivieBean) {
                ImageView imageV = holder.getView(R.id.imageCar);
                ImageUtils.load(HomeSocialActiveViewHolder.this.itemView.getContext(), ImageUrl.creatActivityImageUrl(socialActivieBean.getActivity_head_path()), imageV);
                ViewGroup.LayoutParams param = imageV.getLayoutParams();
                // Each card image is made half the screen width minus 6dp. For example, on a
                // 1080-pixel screen where 6dp is 18 pixels, the width is 540 − 18 = 522.
                param.width = Utils.getWith(HomeSocialActiveViewHolder.this.itemView.getContext()) / 2 - Dp.dip2px(6);
                imageV.setLayoutParams(param);
                holder.setText(R.id.title, socialActivieBean.getActivity_title());
                holder.setText(R.id.content, socialActivieBean.getActivity_content());
                holder.setText(R.id.textJoin, "已报名" + socialActivieBean.getActivity_enroll_num() + "人");
            }

        };
        // Only taps on views with id carView reach OnClick. The card's bean arrives as value.
        absListAdapter.setOnInViewClickListener(R.id.carView, this);
        activeGrid.setAdapter(absListAdapter);

    }

    @Override
    public void OnClick(Object value, int position, View view, View parentV) {
        if (view.getId() == R.id.carView) {
            SocialActivieBean item = ((SocialActivieBean) value);
            Intent intent = new Intent(parentV.getContext(), SocialActiveDetailsActivity.class);
            intent.putExtra("_activie_id", item.getActivity_id());
            parentV.getContext().startActivity(intent);
        }

    }
}
