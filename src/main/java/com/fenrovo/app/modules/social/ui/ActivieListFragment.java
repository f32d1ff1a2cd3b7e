/*
 * Shows a refreshable list of activities, either for the current community or, when built with a
 * user id, filtered by that id sent as activity_enroll_user. getparams builds the request map used
 * for the list loads, and the lazily created adapter displays the items held in datas. Tapping an
 * item opens the details screen with its activity id. The sort popup writes an order into the same
 * request map that getparams reuses and then refreshes, so the chosen order stays in force for
 * later loads.
 */
package com.fenrovo.app.modules.social.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.andexert.library.RippleView;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.SocialActivieBean;
import com.fenrovo.app.common.base.BaseListFragment;
import com.fenrovo.app.common.base.BaseRecyclerViewAdapter;
import com.fenrovo.app.common.base.IBaseListView;
import com.fenrovo.app.common.base.Res;
import com.fenrovo.app.common.conf.Const;
import com.fenrovo.app.common.utils.PrefUtils;
import com.fenrovo.app.modules.good.ui.popwin.PopupSortView;
import com.fenrovo.app.modules.social.presenter.SocialActiveListPresenterImpl;
import com.fenrovo.app.modules.social.presenter.interf.ISocialActiveListPresenter;
import com.fenrovo.app.modules.social.ui.adp.SocialActiveAdapter;

public class ActivieListFragment extends BaseListFragment<ISocialActiveListPresenter, SocialActivieBean>
        implements IBaseListView<SocialActivieBean>, BaseRecyclerViewAdapter.onViewClickLister,View.OnClickListener {


    /**
     * Argument keys: each factory sets only one of them, so after onCreate reads both, the other
     * field stays null.
     */
    private static final String ARG_CLASS = "param1_CLASS";
    private static final String KEY_USEER = "user_id";
    protected RippleView btnSort;

    private String calss_id;
    private String uid;
    private SocialActiveAdapter adapter;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment ActivieListFragment.
     */
    public static ActivieListFragment newInstance(String param1) {
        ActivieListFragment fragment = new ActivieListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CLASS, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a user-scoped instance: the user id later hides the top tools and adds
     * activity_enroll_user to every request.
     */
    public static ActivieListFragment newInstanceInUser(String param1) {
        ActivieListFragment fragment = new ActivieListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_USEER, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public ActivieListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment is constructed directly; then both ids stay
        // null and no user filter is sent.
        if (getArguments() != null) {
            calss_id = getArguments().getString(ARG_CLASS);
            uid=getArguments().getString(KEY_USEER);
        }
    }

    /**
     * One request map is kept for the fragment's lifetime, so an activity_order put in by the sort
     * popup is still present on later refreshes.
     */
    private Res res;

    @Override
    protected void init(View view) {
        initView(view);
        // In the user-scoped list the top tools are hidden, while the community list keeps them.
        if(!TextUtils.isEmpty(uid)){
            view.findViewById(R.id.topTools).setVisibility(View.GONE);
        }
        mPresenter = new SocialActiveListPresenterImpl(this);
    }

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_activie_list;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Built once so that later calls return the same adapter and the item click listener on
        // viewMain is registered only once.
        if (adapter == null) {
            adapter = new SocialActiveAdapter(getActivity(), datas);
            adapter.setOnInViewClickListener(R.id.viewMain, this);
        }
        return adapter;
    }

    @Override
    public Res getparams() {
        if(res==null){
            res=new Res();
        }
        // page_size and community_id are rewritten on every call, so a changed location id takes
        // effect on the next load; keys set elsewhere, such as activity_order, remain.
        res.put("page_size", Const._REQUEST_CONNT);
        res.put("community_id",PrefUtils.getLocationid());
        if(!TextUtils.isEmpty(uid)){
            res.put("activity_enroll_user",uid);
        }
        return res;
    }

    @Override
    public void OnClick(Object value, int position, View view, View parentV) {
        // The clicked value is cast to SocialActivieBean; _activie_id is the extra key that
        // SocialActiveDetailsActivity reads in its init.
        SocialActivieBean item=(SocialActivieBean)value;
        Intent intent=new Intent(getActivity(), SocialActiveDetailsActivity.class);
        intent.putExtra("_activie_id",item.getActivity_id());
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.btnSort){
            // The popup is created once, sized to the sort button's width, and reused on later
            // taps.
            if(popupSortView==null) {
                popupSortView = new PopupSortView(getActivity(), getResources().getStringArray(R.array.activeSort), true, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The chosen row's text view carries the order value in its tag, and that
                        // value is sent as activity_order.
                        String order = view.findViewById(R.id.text).getTag().toString();
                        res.put("activity_order", order);
                        // The refresh indicator is shown before onRefresh reloads the list with
                        // the new order, and the popup is closed in between.
                        swipeRefreshLayout.setRefreshing(true);
                        popupSortView.close();
                        onRefresh();
                    }
                },view.getWidth());
            }
            popupSortView.show(view);
        }

    }

    protected View rootView;
    private void initView(View rootView) {
        btnSort = (RippleView) rootView.findViewById(R.id.btnSort);
        btnSort.setOnClickListener(this);
    }

    private PopupSortView popupSortView;
}
