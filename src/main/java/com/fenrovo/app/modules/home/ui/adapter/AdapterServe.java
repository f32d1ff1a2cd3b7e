/*
 * Serves a fixed four-entry menu in which each position pairs a drawable from SERVE with the label
 * at the same index in NAMES. The constructor wraps SERVE as the data list, so getCount and
 * getItem come from the drawables. getView reuses views through a tagged ViewHolder, loads the
 * drawable with Glide and hides the shade overlay.
 */
package com.fenrovo.app.modules.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenrovo.app.R;
import com.fenrovo.app.common.base.BaseAdapter;

import java.util.Arrays;
import java.util.List;

public class AdapterServe extends BaseAdapter {
	private Context mContext;
	private List<Integer> mDatas;
	private LayoutInflater mInflater;
	/**
	 * Labels are matched to SERVE by index, so both arrays must keep the same length and order;
	 * getView indexes NAMES with a position counted from SERVE.
	 */
	public final String[] NAMES = {"商超购物", "社区活动", "热门话题", "设置中心"};
	private final Integer[] SERVE = new Integer[]{R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4,};
	public AdapterServe(Context context) {
		mInflater=LayoutInflater.from(context);
		mContext=context;
		// Arrays.asList gives a fixed-size list backed by SERVE, so the item count is always four.
		mDatas=Arrays.asList(SERVE);
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView==null){
			// Passing parent with false applies the parent's layout params without attaching the
			// view, which the list does itself.
			convertView=mInflater.inflate(R.layout.item_home_serve,parent,false);
			viewHolder=new ViewHolder();
			viewHolder.circle_good_title= (TextView) convertView.findViewById(R.id.serve_text);
			viewHolder.circle_good_icon= (ImageView) convertView.findViewById(R.id.serve_icon);
			viewHolder.shade= (ImageView) convertView.findViewById(R.id.shade);
			convertView.setTag(viewHolder);
		}else{
			viewHolder= (ViewHolder) convertView.getTag();
		}
		Glide.with(mContext)
				.load(mDatas.get(position))
				.animate(R.anim.image_load)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.placeholder(R.drawable.ic_loading)
				.error(R.drawable.ic_fail)
				.into(viewHolder.circle_good_icon);
		// The shade overlay is hidden on every bind, so no service entry shows it.
		viewHolder.shade.setVisibility(View.GONE);
		viewHolder.circle_good_title.setText(NAMES[position]);
		return convertView;
	}

	/**
	 * Caches the row's child views so a recycled row skips findViewById.
	 */
	private final class ViewHolder{
		ImageView circle_good_icon;
		TextView circle_good_title;
		TextView circle_good_resume;
		ImageView shade;


	}
}
