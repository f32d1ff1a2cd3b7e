/*
 * Fills the top of a goods detail page from a GoodDetails object that onCreateView parses with
 * Gson from the "goodDetails" argument: sale count, prices, name and title, the activity list, a
 * flash-sale countdown when hasJoinSeckill is true, and an image carousel built from the head
 * image paths. initActive keeps the ActiveAdp it builds in a field so the activities popup opened
 * from onClick shows the same data. onClick also opens a menu popup, the search screen and a share
 * toast, chosen by view id.
 */
package com.fenrovo.app.modules.good.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draravik.timer.view.DoraDownTimerView;
import com.draravik.timer.view.base.OnCountDownTimerListener;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.GoodDetails;
import com.fenrovo.app.common.base.BaseFragment;
import com.fenrovo.app.modules.good.presenter.GoodDetalipresenterImpl;
import com.fenrovo.app.modules.good.ui.adapter.ActiveAdp;
import com.fenrovo.app.modules.good.ui.adapter.GoodDetails_Pager_Adapter;
import com.fenrovo.app.modules.good.ui.popwin.PopupActiveView;
import com.fenrovo.app.modules.good.view.IGoodDetailsView;
import com.fenrovo.app.modules.user.ui.Activty_Search_Location;
import com.fenrovo.app.view.viewflow.CircleFlowIndicator;
import com.fenrovo.app.view.viewflow.ViewFlow;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class Fragment_GoodDetails_ScrollView extends BaseFragment<GoodDetalipresenterImpl> implements IGoodDetailsView, View.OnClickListener, OnCountDownTimerListener {

    private ViewFlow viewFlow;
    private CircleFlowIndicator indicator;
    private TextView head_title;
    private TextView money;
    private TextView discount;
    private CircleIndicator circle;
    private ViewPager pager;
    private GoodDetails_Pager_Adapter adapter;
    /**
     * Head image paths in commodity_head order; initData clears and refills it, then gives it to a
     * new carousel adapter.
     */
    private List list = new ArrayList();
    private LinearLayout activityList;
    private LinearLayout scrollView;
    private View favorable;
    private LinearLayout linearLayout;
    private LinearLayout ll;
    private LinearLayout activityContent;
    private TextView state;
    private TextView sales;
    private TextView good_titls;
    /**
     * A ViewStub can be inflated only once, so initMiaoSha may run at most once per created view.
     */
    private ViewStub TimeStud;
    private GoodDetails details;
    private TextView commodity_title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gd_scrollview, container, false);
        rootView.findViewById(R.id.shar_lin).setOnClickListener(this);
        activityList = (LinearLayout) rootView.findViewById(R.id.activityList);
        scrollView = (LinearLayout) rootView.findViewById(R.id.scrollView);
        favorable = rootView.findViewById(R.id.favorable);
        linearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout);
        ll = (LinearLayout) rootView.findViewById(R.id.ll);
        activityContent = (LinearLayout) rootView.findViewById(R.id.activityContent);
        state = (TextView) rootView.findViewById(R.id.state);
        discount = (TextView) rootView.findViewById(R.id.discount);
        sales = (TextView) rootView.findViewById(R.id.sales);
        TimeStud = (ViewStub) rootView.findViewById(R.id.timeStud);
        money = (TextView) rootView.findViewById(R.id.money);
        good_titls = (TextView) rootView.findViewById(R.id.good_titls);
        commodity_title = (TextView) rootView.findViewById(R.id.commodity_title);

        //初始化循环滚动图片控件
        viewFlow = (ViewFlow) rootView.findViewById(R.id.viewflow);
        indicator = (CircleFlowIndicator) rootView.findViewById(R.id.viewflowindicator);
        // The argument must be GoodDetails JSON; initData reads commodity_info and commodity_head
        // from it directly, so both must be present.
        String goodData = getArguments().getString("goodDetails");
        details = new Gson().fromJson(goodData, GoodDetails.class);
        initData(details);
        return rootView;
    }


    @Override
    public void initData(GoodDetails goodDetails) {


        // Appending "" makes the value a String, so setText shows it as text; were the getter to
        // return a bare int, setText would take it as a string resource id.
        sales.setText(goodDetails.getCommodity_info().getCommodity_sale_count() + "");
        money.setText("￥" + goodDetails.getCommodity_info().getCommodity_sale_price());
        good_titls.setText(goodDetails.getCommodity_info().getCommodity_name() + "");
        // An empty original price, or one equal to the sale price, is shown plainly with the
        // prefix; otherwise the state label appears and the original price is struck through, e.g.
        // original "99" and sale "79" show a struck "￥99". The comparison is on strings, so
        // "99.00" and "99" count as different.
        if (goodDetails.getCommodity_info().getCommodity_orig_price().isEmpty() || goodDetails.getCommodity_info().getCommodity_orig_price().equals(goodDetails.getCommodity_info().getCommodity_sale_price())) {
            discount.setText("原价: ￥" + goodDetails.getCommodity_info().getCommodity_orig_price());
        } else {
            state.setVisibility(View.VISIBLE);

            String price = "￥" + goodDetails.getCommodity_info().getCommodity_orig_price();
            SpannableString ss = new SpannableString(price);
            // The span covers the whole string; EXCLUSIVE_EXCLUSIVE keeps text later inserted at
            // either end unstruck.
            ss.setSpan(new StrikethroughSpan(), 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            discount.setText(ss);
        }
        // The title row shows only for a non-null, non-empty title and is hidden otherwise.
        if (goodDetails.getCommodity_info().getCommodity_title() != null && !goodDetails.getCommodity_info().getCommodity_title().equals("")) {
            commodity_title.setVisibility(View.VISIBLE);
            commodity_title.setText(goodDetails.getCommodity_info().getCommodity_title() + "");
        } else {
            commodity_title.setVisibility(View.GONE);
        }
        initActive(goodDetails);
        // Runs after initActive; initMiaoSha then hides the favorable block in favour of the
        // countdown panel.
        if (goodDetails.getCommodity_info().hasJoinSeckill()) {
            initMiaoSha(goodDetails);
        }
        // The paint's strike-through flag stays clear; only the discounted price is struck, by its span.
        discount.setPaintFlags(discount.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        list.clear();
        for (int a = 0; a < goodDetails.getCommodity_head().size(); a++) {
            list.add(goodDetails.getCommodity_head().get(a).getCommodity_head_path());


        }

        //viewFlow 初始化
        viewFlow.setFlowIndicator(indicator);// 设置治指示器
        viewFlow.stopAutoFlowTimer();
        // A new adapter is built on each call over the refilled list.
        adapter = new GoodDetails_Pager_Adapter(getActivity(), list);
        viewFlow.setAdapter(adapter);
        adapter.notifyDataSetChanged();


    }

    /**
     * Inflates the flash-sale stub, hides favorable, shows the flash-sale price and a description
     * formatted from price_str_miaosha with the original price, and starts a countdown of
     * getdifftime cast to int, with this fragment as the timer listener.
     */
    private void initMiaoSha(GoodDetails goodDetails) {
        View view = TimeStud.inflate();
        favorable.setVisibility(View.GONE);
        TimeStud.setVisibility(View.VISIBLE);
        DoraDownTimerView timerText = (DoraDownTimerView) view.findViewById(R.id.timerText);
        timerText.setDownTimerListener(this);
        TextView priceMiao = (TextView) view.findViewById(R.id.priceMiao);
        TextView miaoDesc = (TextView) view.findViewById(R.id.miaoDesc);
        priceMiao.setText("￥ " + goodDetails.getCommodity_info().getSeckill_sale_price());
        miaoDesc.setText(getString(R.string.price_str_miaosha, goodDetails.getCommodity_info().getCommodity_orig_price()));
        timerText.setDownTime((int) goodDetails.getCommodity_info().getdifftime());
        timerText.startDownTimer();
    }

    private void initAdressInfo() {
    }

    ActiveAdp activeAdp;

    /**
     * Builds ActiveAdp and keeps it for showActive. Only when hasJoinActive is true is the section
     * shown, its views appended to activityList and its click listener set, so the activityContent
     * case in onClick is reached only then; views are appended without clearing, so each call adds
     * another set.
     */
    private void initActive(GoodDetails goodDetails) {
        activeAdp = new ActiveAdp(goodDetails);

        if (activeAdp.hasJoinActive()) {
            activityContent.setVisibility(View.VISIBLE);
            for (View v : activeAdp.getActiveView(getActivity())) {
                activityList.addView(v);
            }
            activityContent.setOnClickListener(this);
        }

    }

    /**
     * Inflates the menu layout into a full-width, content-height popup; being focusable with a
     * background drawable set lets outside touches and the back key dismiss it.
     */
    private void showPopwindow() {
//设置popupWindow的显示的Activity的布局,并将布局加载进来
        // 利用layoutInflater获得View
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_gooddetails_mune, null);
        PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外面的控件也可以使得PopUpWindow dimiss
        pop.setFocusable(true);
        //设置popupWindow背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        pop.setBackgroundDrawable(dw);
        pop.setAnimationStyle(R.style.mypopwindow_anim_style);

//设置popupWindow的显示位置
        pop.showAtLocation((View) getActivity().findViewById(R.id.more), Gravity.RIGHT, 0, 0);
        // Clicks on the search entry go to onClick, which opens the search screen.
        view.findViewById(R.id.mune_search).setOnClickListener(this);
        //设置popupWindow的消失事件
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
                showPopwindow();
                break;
            // 处理二级菜单搜索事件
            case R.id.mune_search:
                Intent intent1 = new Intent(getActivity(), Activty_Search_Location.class);
                startActivity(intent1);
                System.out.println("第一个按钮被点击了");
                break;
            case R.id.shar_lin:
                toast("该功能我们的攻城狮正在挥汗开发中,敬请期待~");
                break;
            case R.id.activityContent:
                showActive();
                break;
        }
    }

    /**
     * Does nothing before initActive has built activeAdp; otherwise shows the activities popup
     * over that same adapter data.
     */
    private void showActive() {
        if (activeAdp != null) {
            new PopupActiveView(getActivity(), activeAdp).showPopupWindow();
        }
    }

    @Override
    public void onFinish() {
    }
}
