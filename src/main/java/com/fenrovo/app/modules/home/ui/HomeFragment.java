/*
 * Home tab fragment that inflates its layout once and reuses it across onCreateView calls,
 * detaching it from any old parent before returning it. On first creation it wires clicks,
 * registers with EventBus and creates the presenter, which loads index data for the stored
 * location id. Pull-to-refresh and a LocationEvent reload the data the same way. initIndex
 * replaces the list adapter with each result, and Refresh stops the spinner. The red packet button
 * shows only while the user is logged out.
 */
package com.fenrovo.app.modules.home.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.Index;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BaseFragment;
import com.fenrovo.app.common.event.LocationEvent;
import com.fenrovo.app.common.utils.IntentUtils;
import com.fenrovo.app.common.utils.PrefUtils;
import com.fenrovo.app.modules.home.presenter.HomePresenterImpl;
import com.fenrovo.app.modules.home.presenter.IHomePresenter;
import com.fenrovo.app.modules.home.ui.adapter.HomeAdp;
import com.fenrovo.app.modules.home.view.IHomeView;
import com.fenrovo.app.modules.redpackets.ui.NewUserRedPacketView;
import com.fenrovo.app.view.layout.VpSwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import razerdp.basepopup.BasePopupWindow;

public class HomeFragment extends BaseFragment<IHomePresenter> implements IHomeView, View.OnClickListener {

    private LinearLayout locationlin;
    private TextView location;
    private LinearLayout search;
    private RecyclerView homeList;
    private ImageView btnRedPack;

    HomeAdp homeAdp;

    protected VpSwipeRefreshLayout swipeRefres;

    protected View rootView;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    /**
     * Cached root view; once it is non-null, later onCreateView calls skip inflation, registration
     * and setup.
     */
    private View viewContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 视图只创建一次，重复进入时复用
        if(viewContainer == null){
            viewContainer = inflater.inflate(R.layout.fragment_home, container, false);
            homeList = (RecyclerView) viewContainer.findViewById(R.id.homeList);
            search = (LinearLayout) viewContainer.findViewById(R.id.search);
            locationlin = (LinearLayout) viewContainer.findViewById(R.id.location_lin);
            location = (TextView) viewContainer.findViewById(R.id.location);
            btnRedPack = (ImageView) viewContainer.findViewById(R.id.btnRedPack);
            btnRedPack.setOnClickListener(this);
            // Registration sits in the one-time block because EventBus register throws if the
            // object is already registered; the catch only logs.
            try {
                EventBus.getDefault().register(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // initView must run before intiView, because swipeRefres is assigned only in initView
            // and intiView sets its listener.
            initView(viewContainer);
            intiView();
            initAction();
        }
        // A cached view may still be attached to the previous container; returning it without
        // removing it would make the framework fail when it adds the view again, since a view can
        // have only one parent.
        ViewGroup viewGroup = (ViewGroup) viewContainer.getParent();
        if (viewGroup != null){
            viewGroup.removeView(viewContainer);
        }
        // Runs on every onCreateView so the label shows the latest stored location.
        location.setText("当前小区："+PrefUtils.getLocation());
        return viewContainer;
    }

    private void initAction() {
        // The presenter is created once, and the first data load starts right away with the stored
        // location id.
        mPresenter = new HomePresenterImpl(this);
        mPresenter.getData(PrefUtils.getLocationid());
    }

    private void intiView() {
        locationlin.setOnClickListener(this);
        search.setOnClickListener(this);
        homeList.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeRefres.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getData(PrefUtils.getLocationid());
            }
        });
    }

    @Override
    public void initIndex(Index index) {
        // A new adapter is built for every result, so each refresh rebuilds all rows rather than
        // updating them.
        homeAdp = new HomeAdp(index, getContext());
        homeList.setAdapter(homeAdp);
    }

    @Override
    public void notData(String msg) {

    }

    @Override
    public void Refresh() {
        // Both the success and the error callbacks of the presenter call this, so the spinner
        // stops either way.
        swipeRefres.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume, so a login or logout made elsewhere updates the button.
        if (User.isLogin()) {
            btnRedPack.setVisibility(View.GONE);
        } else {
            btnRedPack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == search) {
            IntentUtils.toSearch(getActivity());
        } else if (view == locationlin) {
            IntentUtils.toSelectArea(getActivity());
        } else if (view == btnRedPack) {
            NewUserRedPacketView redPacketView = new NewUserRedPacketView(getActivity());
            // After the popup closes, the button comes back only if the user is still logged out.
            redPacketView.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (!User.isLogin()) btnRedPack.setVisibility(View.VISIBLE);
                }
            });
            redPacketView.showPopupWindow();
            // The button stays hidden while the popup is showing.
            btnRedPack.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the one-time registration; it is done in onDestroy because the cached view
        // and its handlers outlive onDestroyView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(LocationEvent event) {
        location.setText("当前小区：" + PrefUtils.getLocation());
        mPresenter.getData(PrefUtils.getLocationid());
    }

    /**
     * Looks up again several views that onCreateView already found, and is the only place where
     * swipeRefres is assigned.
     */
    private void initView(View rootView) {
        location = (TextView) rootView.findViewById(R.id.location);
        search = (LinearLayout) rootView.findViewById(R.id.search);
        homeList = (RecyclerView) rootView.findViewById(R.id.homeList);
        swipeRefres = (VpSwipeRefreshLayout) rootView.findViewById(R.id.swipeRefres);
        btnRedPack = (ImageView) rootView.findViewById(R.id.btnRedPack);
    }

}
