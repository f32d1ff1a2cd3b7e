/*
 * Home screen fragment that requests index data for the stored location id through
 * HomePresenterImpl. From that data it fills a banner carousel, a featured deal image, a
 * recommendation grid, a category grid and a notice ticker. When notData is called, the content
 * scroll view is swapped for an error panel whose button either opens location search or retries
 * the request. Data is requested again on pull-to-refresh, on retry, and when a LocationEvent
 * arrives through EventBus, which is registered in onCreateView and unregistered in onDestroy.
 * Banner autoplay is on only when there is more than one image, and it is paused while the
 * fragment is paused or reloading.
 */
package com.fenrovo.app.modules.home.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenrovo.app.App;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.ADEnity;
import com.fenrovo.app.bean.Index;
import com.fenrovo.app.common.base.BaseFragment;
import com.fenrovo.app.common.event.LocationEvent;
import com.fenrovo.app.common.utils.ImageUtils;
import com.fenrovo.app.common.utils.PrefUtils;
import com.fenrovo.app.common.utils.VerifyUtil;
import com.fenrovo.app.modules.good.ui.Activity_GoodDetails;
import com.fenrovo.app.modules.good.ui.GoodListActivity;
import com.fenrovo.app.modules.home.presenter.HomePresenterImpl;
import com.fenrovo.app.modules.home.presenter.IHomePresenter;
import com.fenrovo.app.modules.home.ui.adapter.AdapterHomeCircle;
import com.fenrovo.app.modules.home.ui.adapter.AdapterHomeRecommend;
import com.fenrovo.app.modules.home.ui.adapter.AdapterServe;
import com.fenrovo.app.modules.home.view.IHomeView;
import com.fenrovo.app.modules.user.ui.Activty_Search_Location;
import com.fenrovo.app.view.button.RippleView;
import com.fenrovo.app.view.layout.VpSwipeRefreshLayout;
import com.fenrovo.app.view.text.TextViewAD;
import com.fenrovo.app.view.text.TimerTextView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TestHomeFragment extends BaseFragment<IHomePresenter> implements IHomeView, View.OnClickListener {

    private LinearLayout msg;
    private GridView recommend;
    private TextViewAD textViewAD;
    private TextView location;
    private GridView business_cisrcle;
    private Banner banner;
    private LinearLayout error;

    private RippleView btnAction;
    private TextView message;
    private GridView serveView;
    private TimerTextView timerTextView;
    private TextView feature_title;
    private List<Index.CommodityTypeBean> businessCircleList;//圈子列表
    private List<Index.OperateBanners0002Bean> recommendList;//今日推荐数据
    private List<Index.OperateBanners0001Bean> pictures;
    private AdapterServe circleAdapter;
    /**
     * Holds the last data passed to setData and stays null until the first load. onResume reads it
     * to decide whether the banner should autoplay.
     */
    private Index index;
    private ScrollView scroll;
    private LinearLayout lin2;
    private RelativeLayout tuijian;
    private ImageView tejia;
    private VpSwipeRefreshLayout mWaveSwipeRefreshLayout;

    /**
     * Factory method for the home fragment.
     *
     * @return A new instance of HomeFragment.
     */
    public static HomeFragment newInstance() {
        // Builds a HomeFragment with no arguments, not an instance of this class.
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View viewContainer = inflater.inflate(R.layout.fragment_home_, container, false);
        try {
            // Registration lets onEventMainThread receive LocationEvent. EventBus throws if this
            // object is already registered, for example when the view is recreated before
            // onDestroy runs; that exception is printed and inflation carries on.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }


        lin2 = (LinearLayout) viewContainer.findViewById(R.id.lin2);
        tuijian = (RelativeLayout) viewContainer.findViewById(R.id.tuijian);
        scroll = (ScrollView) viewContainer.findViewById(R.id.scroll);
        error = (LinearLayout) viewContainer.findViewById(R.id.error);
        message = (TextView) viewContainer.findViewById(R.id.message);
        btnAction = (RippleView) viewContainer.findViewById(R.id.btnAction);
        // This listener stays in place only until notData installs its own, because a view keeps a
        // single click listener.
        btnAction.setOnClickListener(this);

        msg = (LinearLayout) viewContainer.findViewById(R.id.msg);
        tejia = (ImageView) viewContainer.findViewById(R.id.tejia);
        recommend = (GridView) viewContainer.findViewById(R.id.recommend);
        business_cisrcle = (GridView) viewContainer.findViewById(R.id.business_cisrcle);
        location = (TextView) viewContainer.findViewById(R.id.location);
        banner = (Banner) viewContainer.findViewById(R.id.banner);
        timerTextView = (TimerTextView) viewContainer.findViewById(R.id.timer_text_view);

        // The listener reads businessCircleList at click time, so it uses the category list from
        // the latest setData. The tapped category's type id and parent id are sent as "class_id"
        // and "class_pid".
        business_cisrcle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), GoodListActivity.class);
                intent.putExtra("class_id", businessCircleList.get(position).getCommodity_type_id());
                intent.putExtra("class_pid", businessCircleList.get(position).getCommodity_type_pid());
                startActivity(intent);
            }
        });

        viewContainer.findViewById(R.id.location_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Activty_Search_Location.class));
            }
        });
        viewContainer.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });

        textViewAD = (TextViewAD) viewContainer.findViewById(R.id.test_textAD);
        // The label is the stored location name with a fixed prefix. onEventMainThread rewrites it
        // when the location changes.
        location.setText("当前小区：" + PrefUtils.getLocation());
        serveView = (GridView) viewContainer.findViewById(R.id.serve);
        serveView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the first service cell, at position 0, opens GoodListActivity, and it sends
                // no extras. Every other position does nothing.
                switch (position) {
                    case 0:
                        startActivity(new Intent(getActivity(), GoodListActivity.class));
                        break;
                }

            }
        });

        mWaveSwipeRefreshLayout = (VpSwipeRefreshLayout) viewContainer.findViewById(R.id.main_swipe);
        mWaveSwipeRefreshLayout.setColorSchemeResources(R.color.seagreen,
                R.color.colorAccent,
                R.color.chocolate, R.color.mediumvioletred);

        //设置下拉出现小圆圈是否是缩放出现，出现的位置，最大的下拉位置
        mWaveSwipeRefreshLayout.setProgressViewOffset(true, 0, 100);
        // A pull calls refresh(). The spinner keeps turning until the Refresh() view callback
        // turns it off.
        mWaveSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // The presenter must exist before initData, because initData immediately requests data
        // with it.
        mPresenter = new HomePresenterImpl(this);
        initData();
        return viewContainer;
    }

    private void initData() {
        // The request uses the stored location id, and its outcome comes back through initIndex or
        // notData.
        mPresenter.getData(PrefUtils.getLocationid());
        circleAdapter = new AdapterServe(getActivity());
        serveView.setAdapter(circleAdapter);
    }

    private void refresh() {
        // Autoplay is stopped while reloading. setData turns it back on when the new data holds
        // more than one banner.
        banner.isAutoPlay(false);
        mPresenter.getData(PrefUtils.getLocationid());
    }


    @Subscribe
    public void onEventMainThread(LocationEvent event) {
        // On a LocationEvent both the label and the loaded data follow the newly stored location.
        location.setText("当前小区：" + PrefUtils.getLocation());

        mPresenter.getData(PrefUtils.getLocationid());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView so that no further events reach this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();

        //判断，如果为空就不滚动，
        if (index != null && VerifyUtil.isNotNullArray(index.getOperate_banners_0001()) && index.getOperate_banners_0001().size() > 1) {
            // A single banner also stays still: with a size of 1 the last check fails and autoplay
            // is switched off.
            banner.isAutoPlay(true);
        } else {
            banner.isAutoPlay(false);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the carousel while the fragment is not in the foreground; onResume decides whether
        // to start it again.
        banner.isAutoPlay(false);
    }

    @Override
    public void initIndex(Index index) {
        // On success the error panel is hidden and the content is shown before it is filled.
        error.setVisibility(View.GONE);
        scroll.setVisibility(View.VISIBLE);
        setData(index);
    }


    @Override
    public void notData(String msg) {
        scroll.setVisibility(View.GONE);
        error.setVisibility(View.VISIBLE);
        // A message equal to "1" gets the unserved-area text and a button that opens location
        // search for a result with request code 100. Any other message shows a network error text
        // and a button that repeats the data request. In both cases the new listener replaces the
        // one set in onCreateView.
        if (msg.equals("1")) {
            scroll.setVisibility(View.GONE);
            error.setVisibility(View.VISIBLE);
            message.setText("该小区未开通服务");
            btnAction.setText("点击切换小区");
            banner.isAutoPlay(false);

            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(getActivity(), Activty_Search_Location.class), 100);
                }
            });
        } else {
            message.setText("网络异常");
            btnAction.setText("重新加载");
            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.getData(PrefUtils.getLocationid());
                }
            });
        }
    }

    @Override
    public void Refresh() {
        // Ends the pull-to-refresh animation started from refresh().
        mWaveSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void toastErro(String errMsg) {
        // errMsg itself is never shown. A toast appears only when no location name is stored,
        // prompting the user to choose one.
        if (PrefUtils.getLocation().isEmpty()) {
            toast("还没选择小区,赶紧添加吧");
        }
    }

    private void setData(Index index) {
        // Stored for onResume, which uses it to decide on banner autoplay.
        this.index = index;
        timerTextView.setTimes(new long[]{0, 10, 5, 30});

        //轮播图
        pictures = new ArrayList<>();
        pictures.clear();
        // pictures ends up pointing at the list inside index, replacing the new ArrayList. The
        // banner click listener reads this field, so clicks always index the latest banner list.
        pictures = index.getOperate_banners_0001();

        // circle indicator, centered
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);


        //图片为空的时候用一张默认图片代替
        if (VerifyUtil.isNotNullArray(index.getOperate_banners_0001())) {
            if (index.getOperate_banners_0001().size() > 1) {
                // Slides change every 6000 ms, that is six seconds, and only with two or more
                // images. A single image is shown without rotating.
                banner.setDelayTime(6000);
                banner.isAutoPlay(true);
            }
            banner.setImages(pictures, new Banner.OnLoadImageListener() {
                @Override
                public void OnLoadImage(ImageView imageView, Object path) {

                    // Each path passed back is an element of pictures, so it is cast to the banner
                    // bean and its image path is turned into a URL by ImageUtils.
                    Index.OperateBanners0001Bean temp = (Index.OperateBanners0001Bean) path;
                    Glide.with(getActivity())
                            .load(ImageUtils.getImageUrl(temp.getOperate_banners_img_path()))
                            .into(imageView);

                }
            });

            banner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
                @Override
                public void OnBannerClick(View view, int position) {
//          区分点击到底是啥
                    if (pictures.get(position - 1).getCommodity_sale_id() != null && !pictures.get(position - 1).getCommodity_sale_id().equals("")) {
                        Intent intent = new Intent(getActivity(), Activity_GoodDetails.class);
                        intent.putExtra("goodId", pictures.get(position - 1).getCommodity_sale_id());
                        startActivity(intent);
                    }

                    //区分点击是啥也不是（走过渡页面）
                    if (pictures.get(position - 1).getOperate_banners_path() != null && !pictures.get(position - 1).getOperate_banners_path().equals("")) {
                        Intent intent = new Intent(getActivity(), Activity_Web.class);
                        intent.putExtra("url", pictures.get(position - 1).getOperate_banners_path());
                        startActivity(intent);
                    }

                }
            });
        } else {
            // With no banner data, autoplay is off and one bundled drawable is shown. Its resource
            // id is passed as an Integer and cast back to int for Glide.
            banner.isAutoPlay(false);
            banner.setImages(new Integer[]{R.drawable.default_bearn}, new Banner.OnLoadImageListener() {
                @Override
                public void OnLoadImage(ImageView imageView, Object path) {
                    Glide.with(getActivity())
                            .load((int) path).into(imageView);
                }
            });
        }

        recommendList = new ArrayList<>();
        recommendList.clear();
        // Only the first operate_banners_0003 entry is used. Its image fills tejia, loaded from
        // App.GOOD_IMG plus the image path with full disk caching and placeholder and error
        // drawables. A null or empty list hides both lin2 and tuijian.
        if (index.getOperate_banners_0003() != null && index.getOperate_banners_0003().size() != 0) {
            lin2.setVisibility(View.VISIBLE);
            tuijian.setVisibility(View.VISIBLE);
            Glide.with(getActivity())
                    .load(App.GOOD_IMG + index.getOperate_banners_0003().get(0).getOperate_banners_img_path())
                    .animate(R.anim.image_load)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_loading)
                    .error(R.drawable.ic_fail)
                    .into(tejia);
            tejia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), Activity_GoodDetails.class);
                    intent.putExtra("goodId", index.getOperate_banners_0003().get(0).getCommodity_sale_id());
                    startActivity(intent);
                }
            });
        } else {
            lin2.setVisibility(View.GONE);
            tuijian.setVisibility(View.GONE);
        }
        // The recommendation grid shows the operate_banners_0002 list. Its click listener reads
        // recommendList at click time and sends the tapped item's sale id as "goodId".
        recommendList = index.getOperate_banners_0002();
        recommend.setAdapter(new AdapterHomeRecommend(getActivity(), recommendList));

        recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), Activity_GoodDetails.class);
                intent.putExtra("goodId", recommendList.get(position).getCommodity_sale_id());
                startActivity(intent);
            }
        });

        //商圈数据
        businessCircleList = new ArrayList<>();
        businessCircleList = index.getCommodity_type();
        // This local adapter shadows the circleAdapter field, which keeps serving the service grid
        // set up in initData.
        AdapterHomeCircle circleAdapter = new AdapterHomeCircle(getActivity(), businessCircleList);
        business_cisrcle.setAdapter(circleAdapter);

        //公告
        List<ADEnity> data = new ArrayList<ADEnity>();
        ADEnity d = new ADEnity();
        for (int i = 0; i < index.getOperate_notice().size(); i++) {
            d.setmBack(" ");
            d.setmFront(index.getOperate_notice().get(i).getNotice_desc());
            d.setmUrl(" ");
        }
        List<Index.OperateNoticeBean> t_data = index.getOperate_notice();
        // The ticker receives the notice list directly, with both colors set to gray. The notice
        // row is shown only when there is at least one notice.
        if (t_data.size() > 0) {
            msg.setVisibility(View.VISIBLE);
            textViewAD.setBackColor(Color.GRAY);
            textViewAD.setFrontColor(Color.GRAY);
            textViewAD.setmTexts(t_data);
        } else {
            msg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The btnAction case does nothing, because the button's real actions are the listeners
        // installed by notData.
        switch (v.getId()) {
            case R.id.btnAction:
                break;
        }
    }
}
