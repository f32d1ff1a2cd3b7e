/*
 * Fills a list of commodity-type beans into item_home_business_circle rows, sizing each icon to a
 * third of the screen width. The height follows a 258:268 ratio, and ImageUtils loads the image
 * from the bean's type path.
 */
package com.fenrovo.app.modules.home.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.Index;
import com.fenrovo.app.common.base.BaseAbsListAdapter;
import com.fenrovo.app.common.utils.ImageUtils;
import com.fenrovo.app.common.utils.Utils;
import com.zhy.base.adapter.ViewHolder;

import java.util.List;

public class AdapterHomeCircle extends BaseAbsListAdapter<Index.CommodityTypeBean> {
	private int width=0;

	public AdapterHomeCircle(Context context, List<Index.CommodityTypeBean> datas) {
		super(context, R.layout.item_home_business_circle, datas);
		// A third of the screen width, computed once and reused for every icon.
		width=Utils.getWith(context)/3;
	}

	@Override
	public void convert(ViewHolder holder, Index.CommodityTypeBean commodityTypeBean) {
		ImageView imageView=holder.getView(R.id.circle_good_icon);
		ViewGroup.LayoutParams layoutParams=imageView.getLayoutParams();
		layoutParams.width=width;
		// Integer arithmetic divides before the 0.5 is added; for a width of 360, 360*258 = 92880,
		// divided by 268 gives 346, and 346.5 casts back to 346.
		layoutParams.height= (int) (width*258/268+0.5);
		ImageUtils.loadGoodImage(mContext,commodityTypeBean.getCommodity_type_path(),imageView);
	}


}
