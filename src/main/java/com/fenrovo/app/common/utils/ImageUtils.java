/*
 * Loads images into ImageViews through Glide and rescales bitmaps. The load methods share one
 * request shape (center crop, load animation, placeholder and error drawables) and differ in URL
 * prefix, drawables and disk cache strategy. zoomBitmap crops a bitmap to the target aspect ratio
 * and scales it in a single createBitmap call. A nested GlideModule enlarges Glide's memory cache
 * and bitmap pool.
 */
package com.fenrovo.app.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;
import com.fenrovo.app.App;
import com.fenrovo.app.R;
import com.fenrovo.app.common.base.ImageUrl;

public class ImageUtils {

    public static void load(Context context, String imageUrl, ImageView view) {
        // DiskCacheStrategy.ALL keeps both the downloaded original and the resized result on disk.
        Glide.with(context).load(imageUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).animate(R.anim.image_load).
                placeholder(R.drawable.placeholder_dora).error(R.drawable.nopicture_360x360).into(view);
    }

    public static void loadUserHeader(Context context, String path, ImageView view) {

        // The path goes through ImageUrl.creatHeadImageUrl, and the user_header drawable serves as
        // both placeholder and error image.
        Glide.with(context).load(ImageUrl.creatHeadImageUrl(path)).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).animate(R.anim.image_load).
                placeholder(R.drawable.user_header).error(R.drawable.user_header).into(view);
    }

    public static void loadGoodImage(Context context, String imageUrl, ImageView view) {
        // Relative good paths are prefixed with App.GOOD_IMG by plain concatenation, the same as
        // getImageUrl.
        load(context, App.GOOD_IMG + imageUrl, view);
    }

    public static void loadAnim(Context context, String imageUrl, ImageView view) {
        // DiskCacheStrategy.SOURCE caches only the original download, not the cropped result.
        Glide.with(context).load(imageUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).animate(R.anim.image_load).
                placeholder(R.drawable.placeholder_dora).error(R.drawable.nopicture_360x360).into(view);
    }

    public static String getImageUrl(String url) {
        return App.GOOD_IMG + url;
    }

    /**
     * 放大缩小图片
     *
     * @param bitmap
     * @param w
     * @param h
     * @return
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float scaleWidht = 0.f, scaleHeight = 0.f;
        float startX = 0.f, startY = 0.f;
        Matrix matrix = new Matrix();
        // Example: 400x200 to 100x100 gives startX = (400 - 100*200/100)/2 = 100 and scale 100/200
        // = 0.5, so the 200x200 centre region from x 100 becomes 100x100. The offset is computed
        // in integer arithmetic before being stored as a float.
        if (width > height) {
            // 宽大于高
            startX = (width - w * height / h) / 2;
            scaleWidht = scaleHeight = (float) h / height;
        } else if (width < height) {
            // 宽小于高
            startY = (height - h * width / w) / 2;
            scaleWidht = scaleHeight = (float) w / width;
        } else {
            // 宽高相等
            scaleWidht = (float) w / width;
            scaleHeight = (float) w / width;
        }

        matrix.postScale(scaleWidht, scaleHeight);

        Bitmap bitmapOrg = null;
        try {
            // Cropping and scaling happen together: the source region drops startX or startY on
            // each side and the matrix scales what remains; any exception is printed and null is
            // returned.
            bitmapOrg = Bitmap.createBitmap(bitmap, (int) startX, (int) startY,
                    (int) (width - 2 * startX), (int) (height - 2 * startY), matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmapOrg;
    }

    private class GoodlistGlideModule implements GlideModule {
        @Override
        public void applyOptions(Context context, GlideBuilder builder) {
            MemorySizeCalculator calculator = new MemorySizeCalculator(context);
            int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
            int defaultBitmapPoolSize = calculator.getBitmapPoolSize();
            // Both sizes are 3.2 times the MemorySizeCalculator defaults, e.g. a 20 MB default
            // cache becomes 64 MB; the int cast truncates any fraction.
            int customMemoryCacheSize = (int) (defaultMemoryCacheSize * 3.2);
            int customBitmapPoolSize = (int) (defaultBitmapPoolSize * 3.2);
            builder.setMemoryCache(new LruResourceCache(customMemoryCacheSize));
            builder.setBitmapPool(new LruBitmapPool(customBitmapPoolSize));
        }

        @Override
        public void registerComponents(Context context, Glide glide) {

        }
    }
}
