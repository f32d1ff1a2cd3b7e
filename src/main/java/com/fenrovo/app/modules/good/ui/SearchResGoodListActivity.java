/*
 * Shows search results for a keyword passed in the launching Intent as a two-column grid of goods,
 * with sort buttons and endless-scroll paging. onCreate puts the keyword on the SearchGood
 * singleton, and GoodListPresenterImpl then loads a first page from SearchGood.getHttpParams().
 * Each reply comes back through initGoodList, which fills SearchGoodListAdapter and decides
 * through isload whether more pages exist. The sort buttons change the order on SearchGood and
 * start a fresh REFRESH load, while GoodListScrollListener requests NEXT pages as the list nears
 * its end.
 */
package com.fenrovo.app.modules.good.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cundong.loading.LoadingFooter;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.utils.RecyclerViewStateUtils;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.ClassItem;
import com.fenrovo.app.bean.GoodItem;
import com.fenrovo.app.bean.SearchGood;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.base.Brand;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.conf.Const;
import com.fenrovo.app.common.conf.LOAD_TYPE;
import com.fenrovo.app.modules.good.presenter.GoodListPresenterImpl;
import com.fenrovo.app.modules.good.ui.adapter.SearchGoodListAdapter;
import com.fenrovo.app.modules.good.view.IGoodListView;
import com.google.gson.Gson;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchResGoodListActivity extends BaseActivity<GoodListPresenterImpl> implements IGoodListView, View.OnClickListener {

    /**
     * Intent extra key under which callers pass the search keyword read in onCreate.
     */
    public static String KEY_KEY_WORD="key_word";


    /**
     * Whether another page may be requested; it is set from each reply in initGoodList and checked
     * by GoodListScrollListener before it loads NEXT.
     */
    private boolean isload = true;


    private SearchGoodListAdapter mGoodAdapter;

    /**
     * Backing list handed to SearchGoodListAdapter; getCount and getData both report from this
     * same list.
     */
    ArrayList<GoodItem> datas = new ArrayList<>();
    private TextView message;
    private LinearLayout noData;
    private ImageView icoerro;
    private RecyclerView listviewgoods;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    private String keyWord;
    private ImageView btnShowType;
    private TextView btnJiaGe;
    private TextView btnXiaoLiang;
    private TextView btnZhongHe;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rearchres_list);

        noData = (LinearLayout) findViewById(R.id.noData);
        message = (TextView) findViewById(R.id.message);
        icoerro = (ImageView) findViewById(R.id.ico_erro);

        listviewgoods = (RecyclerView) findViewById(R.id.listviewgoods);

        btnShowType = (ImageView) findViewById(R.id.btnShowType);
        btnJiaGe = (TextView) findViewById(R.id.btnJiaGe);
        btnXiaoLiang = (TextView) findViewById(R.id.btnXiaoLiang);
        btnZhongHe = (TextView) findViewById(R.id.btnZhongHe);

        keyWord = getIntent().getStringExtra(KEY_KEY_WORD);
        setToolBarTitle("搜索" + keyWord + "结果");

        message.setText(getString(R.string.search_list_str_nodata, keyWord));

        btnJiaGe.setOnClickListener(this);
        btnXiaoLiang.setOnClickListener(this);
        btnZhongHe.setOnClickListener(this);
        // btns must be built before any click arrives, because onClick loops over it to reset the
        // button colours.
        btns = new TextView[]{btnJiaGe,btnXiaoLiang,btnZhongHe};


        // The keyword goes onto SearchGood before the first load, since SearchGood.getHttpParams()
        // is what the presenter receives.
        SearchGood.get().setCommodity_keyword(keyWord);
        // init must run before the load so the adapter exists when the presenter calls
        // initGoodList back.
        init();
        mPresenter = new GoodListPresenterImpl(this, GoodListPresenterImpl.GOOD_SERACH);
        mPresenter.load(SearchGood.getHttpParams(), LOAD_TYPE.REFRESH);
    }
    private void init() {
        listviewgoods.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets a divider_size gap on its left and bottom; cells at even layout
                // positions (0, 2, 4…) start a row of the two-column grid, so their left gap is
                // removed and only the gap between columns remains.
                outRect.left = getResources().getDimensionPixelOffset(R.dimen.divider_size);
                outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.divider_size);
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.left = 0;
                }
            }
        });

        mGoodAdapter = new SearchGoodListAdapter(getActivity(), datas);

        // The goods adapter is wrapped so the loading footer driven by RecyclerViewStateUtils can
        // sit below the items.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mGoodAdapter);

        GridLayoutManager manager1=new GridLayoutManager(getActivity(),2);

        listviewgoods.setLayoutManager(manager1);
        listviewgoods.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        listviewgoods.addOnScrollListener(new GoodListScrollListener());
        mGoodAdapter.setOnItemClickListener(new OnItemClickListener<GoodItem>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, GoodItem o, int position) {
                toDetails(o.getCommodity_sale_id(), o);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, GoodItem o, int position) {
                return false;
            }
        });
    }

    private void toDetails(String goodId, GoodItem v) {
        Intent intent = new Intent(getActivity(), Activity_GoodDetails.class);
        intent.putExtra("top", "ScrollView");
        intent.putExtra("bottom", "ViewPager");
        intent.putExtra("goodId", goodId);
        // The whole GoodItem is sent as a Gson JSON string under "goodinfo", alongside its sale id
        // under "goodId".
        intent.putExtra("goodinfo", new Gson().toJson(v));
        startActivity(intent);
    }

    @Override
    public void initGoodList(ResponseBaseList<GoodItem> data, LOAD_TYPE type) {

        // A refresh empties the list first. Response code 2 is treated as an empty result, which
        // shows the noData panel and stops paging; any other code scrolls back to the top and
        // hides the panel.
        if (type == LOAD_TYPE.REFRESH) {
            mGoodAdapter.clear();
            if (data.getCode() == 2) {
                isload = false;
                noData.setVisibility(View.VISIBLE);
            } else {
                listviewgoods.scrollToPosition(0);
                isload = true;
                noData.setVisibility(View.GONE);
            }
        } else if (data.getCode() == 2) {
            isload = false;
        }


        if (data.isSuccess()) {
            // A successful reply overrides the flags set above: a page shorter than
            // Const._REQUEST_CONNT means there is no further page. For example, with a limit of
            // 20, a reply of 12 items sets isload to false, while 20 items keeps it true.
            isload = data.getDatas().size() < Const._REQUEST_CONNT ? false : true;
            mGoodAdapter.addAll(data.getDatas());
        }


        // The footer returns to Normal after every reply, so the Loading check in
        // GoodListScrollListener lets the next page request through.
        RecyclerViewStateUtils.setFooterViewState(listviewgoods, LoadingFooter.State.Normal);
    }


    @Override
    public void initClass(List<ClassItem> data) {
    }


    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public void addCar(boolean isSuccess, int position) {

    }

    @Override
    public void loadBrand(List<Brand> list) {

    }

    @Override
    public List<GoodItem> getData() {
        return datas;
    }

    @Override
    public void erro(String msg, LOAD_TYPE type) {

    }


    private TextView[] btns;
    @Override
    public void onClick(View view) {
        // All sort buttons are reset to the secondary text colour before the clicked one is
        // highlighted below.
        for (TextView tx:btns) {
            tx.setTextColor(getResources().getColor(R.color.secend_color_text));
        }

        if (view == btnJiaGe) {


            TextView viewB = (TextView) view;
            String name = viewB.getText().toString();
            // The price button toggles. When its label reads 价格最低, the order is set to "10" and
            // the label flips to 价格最高; otherwise "11" is sent and the label flips back. Successive
            // taps therefore alternate between the two codes.
            SearchGood.get().setCommodity_order("价格最低".equals(name)?"10" : "11");
            viewB.setText("价格最低".equals(name) ? "价格最高" : "价格最低");
        } else if (view == btnZhongHe) {
            SearchGood.get().setCommodity_order("0");
        } else if (view == btnXiaoLiang) {
            SearchGood.get().setCommodity_order("2");
        }
        ((TextView) view).setTextColor(getResources().getColor(R.color.colorPrimary));
        // Every sort change reloads from the first page with REFRESH, and initGoodList clears the
        // current items for that load type.
        mPresenter.load(SearchGood.getHttpParams(), LOAD_TYPE.REFRESH);
    }

    private class GoodListScrollListener extends EndlessRecyclerOnScrollListener {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // A footer already in Loading means a NEXT request is outstanding, so the callback
            // returns instead of sending a duplicate request.
            final LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(listviewgoods);

            if (state == LoadingFooter.State.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }

            // When more pages are expected, the next page is requested and the footer shows
            // Loading; otherwise the footer shows TheEnd.
            if (isload) {
                mPresenter.load(SearchGood.getHttpParams(), LOAD_TYPE.NEXT);
                RecyclerViewStateUtils.setFooterViewState(getActivity(), listviewgoods, Const._REQUEST_CONNT, LoadingFooter.State.Loading, null);
            } else {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), listviewgoods, Const._REQUEST_CONNT, LoadingFooter.State.TheEnd, null);
            }

        }
    }
}
