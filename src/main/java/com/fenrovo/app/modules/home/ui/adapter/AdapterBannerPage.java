/*
 * Adapts a list of banner beans into full-screen-width image pages, loading each picture with
 * Glide from a fixed server prefix joined to the bean's image path. The constructor reads the
 * screen width once from the Activity's display metrics, and every getView call uses it to size
 * the image. getView inflates item_banner_page only when no recycled view is offered and keeps its
 * ImageView in a HolderView stored as the view's tag.
 */
package com.fenrovo.app.modules.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.Index;

import java.util.List;

public class AdapterBannerPage extends BaseAdapter {
	private List<Index.OperateBanners0001Bean> pictures;
	private Context mContext;
	private LayoutInflater inflater;// 布局装载器对象
	/**
	 * Screen width in pixels, read once in the constructor; it is not updated if the display width
	 * later changes.
	 */
	private int width;

	public AdapterBannerPage(Activity context,
	                         List<Index.OperateBanners0001Bean> pictures) {
		mContext = context;
		this.pictures = pictures;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
	}

	@Override
	public int getCount() {
		// A null list counts as zero items, so getView is never asked for a position.
		return pictures == null ? 0 : pictures.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, not the bean at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		// A recycled view already carries its HolderView in its tag, so inflation and findViewById
		// run only for new views.
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_banner_page, null);
			holderView.imageView = (ImageView) convertView
					.findViewById(R.id.banner_thumb);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// The image is forced to screen width with wrapped height, and capped at 1.3 times the
		// width; for example, a 1080-pixel screen caps the height at 1404.
		ViewGroup.LayoutParams lp = holderView.imageView.getLayoutParams();
		lp.width = width;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		holderView.imageView.setLayoutParams(lp);
		holderView.imageView.setMaxWidth(width);
		holderView.imageView.setMaxHeight((int) (width * 1.3));
		String s="http://203.0.113.10:8080/app/"+pictures.get(position).getOperate_banners_img_path();
		// DiskCacheStrategy.ALL keeps both the source and the resized image on disk, and ic_fail
		// is shown if the load fails.
		Glide.
				with(mContext)
				.load("http://203.0.113.10:8080/app/"+pictures.get(position).getOperate_banners_img_path())
				.dontAnimate()
				.animate(R.anim.image_load)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.error(R.drawable.ic_fail)
				.into(holderView.imageView);
		return convertView;
	}

	class HolderView {
		ImageView imageView;
	}
}
