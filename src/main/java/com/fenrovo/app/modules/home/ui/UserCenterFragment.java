/*
 * Shows the user's account hub: order-status badges, coupon, score and cart counts, avatar and
 * name, plus entry points to orders, addresses, coupons, community, comments and sharing. The
 * presenter answers through the IUserCenter callbacks initUserInfo and orderCount, which fill the
 * widgets through setBodage and initUserinfo. onResume and pull-to-refresh both call init, which
 * asks for user info, while returning from the order list with request code 266 asks only for
 * order counts. Name and avatar can also change through an EventBus UserInfoBean event, so the
 * fragment registers when its view is first built and unregisters in onDestroy.
 */
package com.fenrovo.app.modules.home.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.fenrovo.app.App;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.CountOrderWaitBean;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.bean.UserHomeInfo;
import com.fenrovo.app.bean.UserInfoBean;
import com.fenrovo.app.common.base.BaseFragment;
import com.fenrovo.app.common.utils.IntentUtils;
import com.fenrovo.app.modules.address.ui.AddressListActivity;
import com.fenrovo.app.modules.good.ui.GoodListActivity;
import com.fenrovo.app.modules.home.presenter.UserPrensenterImpl;
import com.fenrovo.app.modules.home.view.IUserCenter;
import com.fenrovo.app.modules.order.ui.OrderListActivity;
import com.fenrovo.app.modules.other.ui.SetingActivity;
import com.fenrovo.app.modules.share.WeixinShare;
import com.fenrovo.app.modules.user.ui.MyCommentListActivity;
import com.fenrovo.app.modules.user.ui.MySocialCommentActivity;
import com.fenrovo.app.modules.user.ui.MySocialOrActiveListActivity;
import com.fenrovo.app.modules.user.ui.UserInfoActivity;
import com.github.mmin18.widget.FlexLayout;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterFragment extends BaseFragment<UserPrensenterImpl>
        implements View.OnClickListener, IUserCenter, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Intent extra key that carries the page to share into WeixinShare; the receiving screen has
     * to read the same key.
     */
    public static final String WEIXIN_URL_KEY = "WEIXIN_URL_KEY";
    protected TextView mySocialbadage;
    //我的社区
    protected FlexLayout btnMySocial;
    //我的活动
    protected FlexLayout btnMyActivie;
    //我的关注
    protected TextView myFollowbadage;
    protected FlexLayout btnMyFollow;
    //我的评论
    protected TextView myCommentBadage;

    protected FlexLayout btnMyComment;
    //分享的imageView
    private ImageView imgShare;
    //频道评论数量
    protected TextView textCommentBadage;
    protected FlexLayout btnSocialMyComment;
    //代付款
    private TextView waiPaybadage;
    //待发货
    private TextView waitFahuobadage;
    //带收货
    private TextView waitShouhuobadage;
    //代评价
    protected TextView waitCommentbadage;
    protected FlexLayout btnWaitPingjia;
    //售后
    private TextView waitServicebadage;
    //返回按钮
    protected FlexLayout btnFackBack;
    private TextView textPoint;
    protected ImageView i2, i3, i4, imgFahuo, i8;
    protected ImageView imgWaitPay, youhui, imgShouhuo, imgService;
    //红包的布局
    protected LinearLayout topRedpack;
    protected LinearLayout layoutMyOrder;
    //优惠券的数量
    private TextView textHongBao;
    //积分
    private TextView textJifen;
    private SwipeRefreshLayout swipeRefres;
    private TextView textCarCmumber;
    private Toolbar toolbar;
    /**
     * Inflated once and reused on every later onCreateView, so widget fields, listeners, the
     * presenter and the EventBus registration are all created only once per fragment instance.
     */
    private View rootView;

    private ScrollView viewMain;
    protected TextView youhuiBadage;
    protected FlexLayout layoutBtnRedpack;
    protected FlexLayout layoutBtnAddress;
    //头像
    private ImageView img_user_header;
    private RelativeLayout layout_user_info;
    private TextView text_user_name;

    private View btnWaitFahuo;
    private View btnWaitPay;
    private View btnShouHou;
    private View btnWaitShouhuo;
    private View btnShare;
    private AVLoadingIndicatorView avloadingIndicatorView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_center, container, false);
            btnShouHou = rootView.findViewById(R.id.btnShouHou);
            btnWaitShouhuo = rootView.findViewById(R.id.btnWaitShouhuo);
            btnWaitFahuo = rootView.findViewById(R.id.btnWaitFahuo);
            btnWaitPay = rootView.findViewById(R.id.btnWaitPay);
            // initView fills the badge, counter, toolbar and swipe fields that initUserInfo,
            // orderCount and showErroView write to, so it has to run before any presenter callback
            // can arrive.
            initView(rootView);
            waiPaybadage = (TextView) rootView.findViewById(R.id.waiPaybadage);
            waitFahuobadage = (TextView) rootView.findViewById(R.id.waitFahuobadage);
            waitShouhuobadage = (TextView) rootView.findViewById(R.id.waitShouhuobadage);
            waitServicebadage = (TextView) rootView.findViewById(R.id.waitServicebadage);
            imgShare = (ImageView) rootView.findViewById(R.id.imgShare);
            btnShare = rootView.findViewById(R.id.btnShare);

            btnShouHou.setOnClickListener(this);
            imgShare.setOnClickListener(this);
            btnWaitShouhuo.setOnClickListener(this);
            btnWaitFahuo.setOnClickListener(this);
            btnShare.setOnClickListener(this);
            rootView.findViewById(R.id.shopLayout).setOnClickListener(this);

            btnWaitPay.setOnClickListener(this);
            rootView.findViewById(R.id.btnMyComment).setOnClickListener(this);
            viewMain = (ScrollView) rootView.findViewById(R.id.viewMain);
            img_user_header = (ImageView) rootView.findViewById(R.id.img_user_header);
            imgWaitPay = (ImageView) rootView.findViewById(R.id.imgWaitPay);
            text_user_name = (TextView) rootView.findViewById(R.id.text_user_name);
            rootView.findViewById(R.id.btnFackBack).setOnClickListener(this);
            layout_user_info = (RelativeLayout) rootView.findViewById(R.id.layout_user_info);
            rootView.findViewById(R.id.layout_btn_address).setOnClickListener(this);

            rootView.findViewById(R.id.layout_my_order).setOnClickListener(this);
            rootView.findViewById(R.id.layout_btn_redpack).setOnClickListener(this);
            toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
            // initObeject uses toolbar and layout_user_info, which are both assigned just above,
            // so it has to come after those lookups.
            initObeject();
            // The presenter is created last; init in onResume calls it, and the fragment lifecycle
            // runs onCreateView before onResume.
            mPresenter = new UserPrensenterImpl(this);
        }
        // The cached view may still be attached to the container from an earlier creation;
        // detaching it first avoids returning a view that already has a parent, which Android
        // rejects with an IllegalStateException when it is added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * The toolbar navigation icon opens settings with request code 0; onActivityResult reacts only
     * to 266, so returning from settings triggers nothing there, although onResume still reloads
     * user info.
     */
    private void initObeject() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), SetingActivity.class), 0);
            }
        });
        layout_user_info.setOnClickListener(this);
        // Registration is wrapped so that a failure, such as EventBus rejecting a subscriber that
        // is registered twice, is logged instead of stopping view creation.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes only the name and avatar from a posted UserInfoBean and leaves every count and
     * badge as it is.
     */
    @Subscribe
    public void onEvent(UserInfoBean userinfo) {
        initUserinfo(userinfo.getCustomer_name(), userinfo.getCustomer_headicon_big());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens in onDestroy rather than onDestroyView because registration is
        // tied to the cached view, which lives until the fragment itself is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        // Used by onResume and onRefresh; initUserInfo and showErroView each stop the swipe
        // spinner that this request may have started.
        mPresenter.getUserInfo();
    }


    @Override
    public void onClick(View v) {
        // Clicks are matched either by view identity against a stored field or by id; the first
        // if/else chain covers the profile, address, orders, community, activities and cart.
        int id = v.getId();
        if (v == layout_user_info) {
            startActivity(new Intent(getActivity(), UserInfoActivity.class));
        }
        //地址
        else if (id == R.id.layout_btn_address) {
            startActivity(new Intent(getActivity(), AddressListActivity.class));
        }
//      我的订单
        else if (id == R.id.layout_my_order) {
            // Request code 266 links to onActivityResult, which fetches the order counts again
            // when the order list returns.
            startActivityForResult(new Intent(getActivity(), OrderListActivity.class), 266);
        }
//        我的社区
        else if (v.getId() == R.id.btnMySocial) {
            startActivity(new Intent(getActivity(), MySocialOrActiveListActivity.class));
        }
//        我的活动
        else if (v.getId() == R.id.btnMyActivie) {
            Intent intent = new Intent(getActivity(), MySocialOrActiveListActivity.class);
            // The same list activity is reused, and this action string is what sets this entry
            // apart from the community entry above, which sets no action.
            intent.setAction("我的活动");
            startActivity(intent);
        }
//        购物车
        else if (v.getId() == R.id.shopLayout) {

            Intent intent = new Intent(getActivity(), GoodListActivity.class);
            // The cart badge text is parsed back to an int. initUserInfo sets it, so
            // shopcart_count 3 becomes the text "3" and the extra 3. Text that is not a plain
            // integer makes Integer.valueOf throw NumberFormatException.
            intent.putExtra("cardNUmber", Integer.valueOf(textCarCmumber.getText().toString()));
            startActivity(intent);
        }
//待发货
        if (v == btnWaitFahuo) {
            // These are separate if blocks that compare view identity, so they are checked even
            // after a match in the chain above; the views are distinct, so at most one of them
            // matches.
            IntentUtils.startOrderList(getActivity(), this, 2);
        }
// 待付款
        if (v == btnWaitPay) {
            IntentUtils.startOrderList(getActivity(), this, 1);
        }
//        待评价
        if (v == btnWaitPingjia) {
            IntentUtils.startOrderList(getActivity(), this, 4);
        }
        if (v == btnShouHou) {
            // After-sales uses a different helper that takes the status as a string together with
            // a title, unlike the int-based startOrderList calls.
            IntentUtils.startOrderListStatus(getActivity(), this, "5", "售后订单");
        }
//待收货
        if (v == btnWaitShouhuo) {
            IntentUtils.startOrderList(getActivity(), this, 3);
        }
        //我的评论
        else if (id == R.id.btnMyComment) {
            IntentUtils.checkLoginIntent(getActivity(), MyCommentListActivity.class);
        }
//        返回按钮的点击时间
        else if (id == R.id.btnFackBack) {
            // 不做处理
        }
        else if (v == btnShare || v == imgShare) {
            // Logs a share event to ZhugeSDK before opening the share screen; a JSONException
            // skips only the tracking, and the share screen still opens.
            JSONObject eventObject = new JSONObject();
            try {
                eventObject.put("分享点击", "app分享");
                ZhugeSDK.getInstance().track(getActivity(), "分享", eventObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(getActivity(), WeixinShare.class);
            intent.putExtra(WEIXIN_URL_KEY, "http://www.appsite.example/apk/index.html?from=groupmessage&isappinstalled=0");
            startActivity(intent);
        }
//红包的布局
        else if (id == R.id.layout_btn_redpack || v.getId() == R.id.topRedpack) {
            // The coupon row and the top red-pack header both open the same list with the argument
            // "1".
            IntentUtils.goRedPackList(getActivity(), "1");
        }
//        我的 评论
        else if (v == btnSocialMyComment) {
            startActivity(new Intent(getActivity(), MySocialCommentActivity.class));
        }

    }

    @Override
    public void showErroView(String string) {
        super.showErroView(string);
        // Replaces the error view's listener so that tapping it retries getUserInfo.
        getErroView().setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getUserInfo();
            }
        });
        // Stops the spinner so that a failed pull-to-refresh does not keep spinning.
        swipeRefres.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads user info every time the fragment resumes, for example after returning from
        // settings or the profile screen.
        init();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the order list with request code 266 triggers a refresh here, and it refreshes only
        // the order counts; request 0 from settings is ignored whatever its resultCode.
        if (requestCode == 266)
            mPresenter.getOrderCount();

    }

    @Override
    public void initUserInfo(UserHomeInfo userInfo) {
        // Reveals the main scroll view if it is not already shown, so the content appears once
        // data has arrived.
        if (viewMain.getVisibility() != View.VISIBLE)
            viewMain.setVisibility(View.VISIBLE);
        // Only logged-in users are identified to ZhugeSDK, by their uid plus the avatar URL (image
        // host prefix plus path) and the name. Any exception here, including one from missing
        // customer info, is caught and logged.
        if (User.isLogin()) {
            String userid = User.getUid();
            JSONObject personObject = new JSONObject();
            try {
                personObject.put("avatar", App.IMG_HOST_PEX + userInfo.getCustomer_info().getCustomer_headicon_big());
                personObject.put("name", userInfo.getCustomer_info().getCustomer_name());
                ZhugeSDK.getInstance().identify(getActivity(), userid, personObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The post-comment badge appears only for counts above zero, through setBodage.
        setBodage(textCommentBadage, userInfo.getCustomer_postCommentCount());
        // Experience points are formatted through a string resource, while score, coupon count and
        // cart count are shown as plain numbers.
        textPoint.setText(getString(R.string.expreience_value, userInfo.getCustomer_info().getCustomer_point()));
        textJifen.setText(String.valueOf(userInfo.getCustomer_info().getCustomer_score()));
        textHongBao.setText(String.valueOf(userInfo.getCustomer_redpacketCount()));
        // The cart click in onClick parses this text back to an int.
        textCarCmumber.setText(String.valueOf(userInfo.getCustomer_shopcartCountMap().getShopcart_count()));
        initUserinfo(userInfo.getCustomer_info().getCustomer_name(), userInfo.getCustomer_info().getCustomer_headicon_big());

        // The spinner is stopped last, so it stays visible until every field above has been set.
        swipeRefres.setRefreshing(false);
    }

    /**
     * Shared by initUserInfo and the EventBus handler. The avatar URL is the image host prefix
     * plus the given path, and the default header drawable is shown while loading and when loading
     * fails.
     */
    protected void initUserinfo(String name, String headico) {
        text_user_name.setText(name);
        Glide.with(this)
                .load(App.IMG_HOST_PEX + headico)
                .asBitmap()
                .error(R.drawable.user_header)
                .placeholder(R.drawable.user_header)
                .into(new BitmapImageViewTarget(img_user_header) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Overrides the default target so that the loaded bitmap is drawn as a
                        // circle instead of being set as a plain square image.
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        img_user_header.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void orderCount(CountOrderWaitBean count) {
        // Status 1 is awaiting payment, 2 awaiting shipping, 3 awaiting receipt, 4 awaiting rating,
        // 5 after-sales, matching the codes used in onClick.
        setBodage(waiPaybadage, count.getIndent_status_1());
        setBodage(waitFahuobadage, count.getIndent_status_2());
        setBodage(waitShouhuobadage, count.getIndent_status_3());
        setBodage(waitCommentbadage, count.getIndent_status_4());
        setBodage(waitServicebadage, count.getIndent_status_5());
    }


    private void setBodage(TextView textView, int count) {
        // Hides the badge for zero or negative counts instead of showing 0. For example, 3 shows
        // "3", 0 hides the view, and a later positive count makes it visible again.
        if (count > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(count));
        } else {
            textView.setVisibility(View.GONE);
        }


    }

    /**
     * Looks up the community, comment and order buttons with their badges, the counters and the
     * swipe layout, and sets this fragment as click listener on several of them. onCreateView
     * looks up some of the same views again by id and gets the same objects.
     */
    private void initView(View rootView) {
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        mySocialbadage = (TextView) rootView.findViewById(R.id.mySocialbadage);
        //我的社区
        btnMySocial = (FlexLayout) rootView.findViewById(R.id.btnMySocial);
        //我的评论
        myCommentBadage = (TextView) rootView.findViewById(R.id.myCommentBadage);
        //我的活动
        btnMyActivie = (FlexLayout) rootView.findViewById(R.id.btnMyActivie);
        btnMyActivie.setOnClickListener(this);
        //我的关注
        myFollowbadage = (TextView) rootView.findViewById(R.id.myFollowbadage);
        btnMyFollow = (FlexLayout) rootView.findViewById(R.id.btnMyFollow);
        //商品评论未读信息数量
        textCommentBadage = (TextView) rootView.findViewById(R.id.textCommentBadage);
        btnSocialMyComment = (FlexLayout) rootView.findViewById(R.id.btnSocialMyComment);
        //待付款
        waiPaybadage = (TextView) rootView.findViewById(R.id.waiPaybadage);
        btnWaitPay = (FlexLayout) rootView.findViewById(R.id.btnWaitPay);
        //待发货
        waitFahuobadage = (TextView) rootView.findViewById(R.id.waitFahuobadage);
        btnWaitFahuo = (FlexLayout) rootView.findViewById(R.id.btnWaitFahuo);
        //代收货
        waitShouhuobadage = (TextView) rootView.findViewById(R.id.waitShouhuobadage);
        btnWaitShouhuo = (FlexLayout) rootView.findViewById(R.id.btnWaitShouhuo);
        //代评价
        waitCommentbadage = (TextView) rootView.findViewById(R.id.waitCommentbadage);
        btnWaitPingjia = (FlexLayout) rootView.findViewById(R.id.btnWaitPingjia);
        //售后
        waitServicebadage = (TextView) rootView.findViewById(R.id.waitServicebadage);
        btnShouHou = (FlexLayout) rootView.findViewById(R.id.btnShouHou);
        //我的评论
        btnMyComment = (FlexLayout) rootView.findViewById(R.id.btnMyComment);
        btnShare = (FlexLayout) rootView.findViewById(R.id.btnShare);
        //经验值
        textPoint = (TextView) rootView.findViewById(R.id.textPoint);
        viewMain = (ScrollView) rootView.findViewById(R.id.viewMain);
        //优惠券的数目
        textHongBao = (TextView) rootView.findViewById(R.id.textHongBao);
//积分
        textJifen = (TextView) rootView.findViewById(R.id.textJifen);
        //购物车数量
        textCarCmumber = (TextView) rootView.findViewById(R.id.textCarCmumber);
        swipeRefres = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefres);
        // Pull-to-refresh goes to onRefresh, which runs init again.
        swipeRefres.setOnRefreshListener(this);
        //我的社区监听
        btnMySocial.setOnClickListener(this);
        btnWaitPingjia.setOnClickListener(this);
//我的评论
        btnSocialMyComment.setOnClickListener(this);
        topRedpack = (LinearLayout) rootView.findViewById(R.id.topRedpack);
        // topRedpack shares the coupon-list branch in onClick with layout_btn_redpack.
        topRedpack.setOnClickListener(this);
        i2 = (ImageView) rootView.findViewById(R.id.i2);
        i3 = (ImageView) rootView.findViewById(R.id.i3);
        i4 = (ImageView) rootView.findViewById(R.id.i4);
        layoutMyOrder = (LinearLayout) rootView.findViewById(R.id.layout_my_order);
        imgWaitPay = (ImageView) rootView.findViewById(R.id.imgWaitPay);
        imgFahuo = (ImageView) rootView.findViewById(R.id.imgFahuo);
        imgShouhuo = (ImageView) rootView.findViewById(R.id.imgShouhuo);
        i8 = (ImageView) rootView.findViewById(R.id.i8);
        imgService = (ImageView) rootView.findViewById(R.id.imgService);
        youhui = (ImageView) rootView.findViewById(R.id.youhui);
        youhuiBadage = (TextView) rootView.findViewById(R.id.youhuiBadage);
        layoutBtnRedpack = (FlexLayout) rootView.findViewById(R.id.layout_btn_redpack);
        layoutBtnAddress = (FlexLayout) rootView.findViewById(R.id.layout_btn_address);
        btnFackBack = (FlexLayout) rootView.findViewById(R.id.btnFackBack);


    }


    @Override
    public void onRefresh() {
        // Same reload as onResume; initUserInfo or showErroView clears the spinner that the
        // gesture started.
        init();
    }
}
