/*
 * Fills each item_home_business_circle cell with a recommended banner by loading the banner's
 * image path into the cell's circle_good_icon view through ImageUtils.loadGoodImage.
 */
package com.fenrovo.app.modules.home.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.Index;
import com.fenrovo.app.common.base.BaseAbsListAdapter;
import com.fenrovo.app.common.utils.ImageUtils;
import com.zhy.base.adapter.ViewHolder;

import java.util.List;

/**
 * Grid of recommended banners; each cell shows the banner image. A null list shows no cells.
 */
public class AdapterHomeRecommend extends BaseAbsListAdapter<Index.OperateBanners0002Bean> {

	public AdapterHomeRecommend(Context context, List<Index.OperateBanners0002Bean> datas) {
		// The layout given here must contain the circle_good_icon view that convert fills.
		super(context, R.layout.item_home_business_circle, datas);
	}

	@Override
	public void convert(ViewHolder holder, Index.OperateBanners0002Bean bean) {
		ImageView imageView = holder.getView(R.id.circle_good_icon);
		ImageUtils.loadGoodImage(mContext, bean.getOperate_banners_img_path(), imageView);
	}
}
