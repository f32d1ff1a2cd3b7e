/*
 * Shows a list of image URLs full screen in a ViewPager, one page per URL, starting at a chosen
 * page. The static starter packs the URLs and the start index into the Intent, and onCreate reads
 * them back. The inner PagerAdapter creates an ImageView for each page and Glide fills it, with a
 * placeholder while loading and a fallback picture on error.
 */
package com.fenrovo.app.modules.social.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenrovo.app.R;
import com.fenrovo.app.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over a list of image URLs, opened at a given index.
 */
public class ImagePagerActivity extends BaseActivity {
    /**
     * Extra keys shared by the starter and onCreate. Both sides must use the same strings.
     */
    private static final String INTENT_IMGURLS = "imgurls";
    private static final String INTENT_POSITION = "position";

    private List<String> imgUrls;

    /**
     * imageSize is the size of the tapped thumbnail; it may be null and the pager does not need it.
     */
    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position, ImageSize imageSize) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // The URLs are copied into an ArrayList because putStringArrayListExtra accepts only that
        // type.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this activity's window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_pager);
        imgUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new ImageAdapter());
        // The start page defaults to 0 when the extra is absent, and ViewPager clamps an index
        // outside the page range.
        pager.setCurrentItem(getIntent().getIntExtra(INTENT_POSITION, 0));
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView, the same object instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            // DiskCacheStrategy.ALL keeps both the source and the resized image on disk, so paging
            // back to an image does not download it again.
            Glide.with(ImagePagerActivity.this).load(imgUrls.get(position)).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.placeholder_dora).error(R.drawable.nopicture_360x360).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes a page the pager no longer keeps. Its object is the ImageView created by
            // instantiateItem.
            container.removeView((View) object);
        }
    }

    public static class ImageSize {
        int width;
        int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
