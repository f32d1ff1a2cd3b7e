/*
 * Shows a list of plain strings as titles in item_all_goods rows. The base recycler adapter calls
 * onCreate to build each holder and onBind with each row's string.
 */
package com.fenrovo.app.modules.shops.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.common.base.BaseRecyclerAdapter;

public class AllGoods_Adapter extends BaseRecyclerAdapter<String> {

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		View layout = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_all_goods, parent, false);
		return new MyHolder(layout);
	}


	/**
	 * Only MyHolder rows are filled, and any other holder type passed in is left untouched. Each
	 * bound string is also written to the error log.
	 */
	@Override
	public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition,
			final String data) {
		if (viewHolder instanceof MyHolder) {
            Log.e("商品数据：", data);
            ((MyHolder) viewHolder).all_goods_title.setText(data);
		}
	}

	public void addDatas() {
	}


	class MyHolder extends Holder{

		TextView all_goods_title; 



		public MyHolder(View itemView) {
			super(itemView); 

			all_goods_title=(TextView) itemView.findViewById(R.id.all_goods_title);
		}

	}
}
