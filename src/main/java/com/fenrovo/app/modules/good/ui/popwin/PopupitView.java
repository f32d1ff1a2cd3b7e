/*
 * Shows a small bubble above an anchor view with a product's round thumbnail, its title and a
 * maximum-quantity count, then closes it by itself after two seconds. The constructor builds the
 * window once and measures the content. show fills in the item, places the bubble using that
 * measured height, and schedules the dismiss on a Handler. close dismisses the bubble at once if
 * it is showing.
 */
package com.fenrovo.app.modules.good.ui.popwin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.utils.ImageUtils;

public class PopupitView {


    /**
     * Created without a Looper argument, so it binds to the constructing thread's Looper. The
     * constructor must therefore run on a thread that has one, such as the main thread.
     */
    private Handler handler = new Handler();
    private PopupWindow popupWindow;
    private Context context;

    public PopupitView(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        if (popupWindow == null) {
            // The context must be a BaseActivity, or the cast throws ClassCastException.
            BaseActivity context = (BaseActivity) this.context;
            view = LayoutInflater.from(context).inflate(R.layout.view_no_more_good, null);
            imageView = (ImageView) view.findViewById(R.id.image);
            title = (TextView) view.findViewById(R.id.title);
            count = (TextView) view.findViewById(R.id.count);
            // Measuring with unspecified size gives a measured height before the window has ever
            // been shown, and show needs that height to place the bubble.
            view.measure(0, 0);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setAnimationStyle(R.style.popup_window);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
        }
    }
    ImageView imageView;
    TextView title;
    private TextView count;
    /**
     * Kept as a field so show can read the measured height of the content.
     */
    View view;

    public void show(View v, CarItem goodItem) {
        Glide.with(context)
                .load(ImageUtils.getImageUrl(goodItem.getImageUrl()))
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.placeholder_dora)
                .error(R.drawable.nopicture_360x360)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
        title.setText(goodItem.getTitle());
        count.setText("X " + goodItem.getGood_number() + "(最多)");
        int[] location = new int[2];
        /* 得到v在窗口中的坐标，会装进location这个int[] 的两个格子里 */
        v.getLocationInWindow(location);
        // Places the bubble's bottom 10 pixels above the anchor's top. For example, an anchor at y
        // 800 and a content height of 120 give y 670.
        int y = location[1] - view.getMeasuredHeight() - 10;
        popupWindow.showAtLocation(v, Gravity.LEFT | Gravity.TOP, location[0], y);
        // Each show posts its own 2-second dismiss, and earlier pending ones are removed first so
        // a quick re-show stays for the full two seconds.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }, 2000);
    }

    public void close() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
