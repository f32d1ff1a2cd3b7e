/*
 * Launch screen that first starts the hotfix manager and asks it for a new patch, then branches on
 * the first-open preference. On first open it shows a five-page image pager with a dot indicator,
 * and a tap on the last page opens the main activity and closes this one. Otherwise it hides the
 * indicator and opens the main activity after one second with a slide transition.
 */
package com.fenrovo.app.modules.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenrovo.app.BuildConfig;
import com.fenrovo.app.MainFragmentActivity;
import com.fenrovo.app.R;
import com.fenrovo.app.common.utils.PrefUtils;
import com.taobao.hotfix.HotFixManager;
import com.taobao.hotfix.PatchLoadStatusListener;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class WellComeActivity extends Activity {


    private ViewPager viewpager;
    protected CircleIndicator indicator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_well_come);
        // The manager is initialised with the app version name before queryNewHotPatch on the next
        // line; the load callback is empty, so patch results are not acted on here.
        HotFixManager.getInstance().initialize(this.getApplication(), BuildConfig.VERSION_NAME, "YOUR_HOTFIX_APP_ID", false, new PatchLoadStatusListener() {
            @Override
            public void onload(int mode, int code, String info, int handlePatchVersion) {

            }
        });
        HotFixManager.getInstance().queryNewHotPatch();
        // initView has to run before either branch, because both branches use indicator.
        initView();
        if (PrefUtils.getFirstOpen()) {
            viewpager = (ViewPager) findViewById(R.id.view_pager);
            viewpager.setAdapter(new WelComeAdapter());
            indicator.setViewPager(viewpager);
        } else {
            indicator.setVisibility(View.GONE);
            //延迟1000毫秒
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // 跳转到主页面
                    Intent intent = new Intent(getApplicationContext(),
                            MainFragmentActivity.class);
                    // finish removes the splash screen from the back stack, so Back from the main
                    // screen does not come back here; calling overridePendingTransition right
                    // after startActivity applies the slide animation.
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);

                }
            }, 1000);
        }
    }


    private void initView() {
        indicator = (CircleIndicator) findViewById(R.id.indicator);
    }

    private class WelComeAdapter extends PagerAdapter {

        /**
         * The page count comes from this array, so adding an image adds a page, and the last entry
         * becomes the page that opens the main screen.
         */
        int[] imgs = {R.drawable.welcome1, R.drawable.welcome2, R.drawable.welcome3, R.drawable.welcome4, R.drawable.welcome5};

        List<View> list = new ArrayList<>();

        @Override
        public int getCount() {
            return imgs.length;
        }

        /**
         * 销毁页面
         * object即instantiateItem返回的view
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are identified by the view itself, because instantiateItem returns the
            // inflated view as its key.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 将布局文件转化成view对象
            View view = LayoutInflater.from(getApplication()).inflate(R.layout.well_image, null);
            ImageView image = (ImageView) view.findViewById(R.id.viewImage);
            // 添加到容器
            image.setBackgroundResource(imgs[position]);
            container.addView(view);
            list.add(view);
            // Only the last page (index 4 with five images) gets the tap-to-enter listener and
            // keeps textView3 visible; every earlier page hides it.
            if (position == imgs.length - 1) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(WellComeActivity.this, MainFragmentActivity.class));
                        finish();
                    }
                });
            } else {
                view.findViewById(R.id.textView3).setVisibility(View.GONE);
            }
            return view;
        }
    }


}
