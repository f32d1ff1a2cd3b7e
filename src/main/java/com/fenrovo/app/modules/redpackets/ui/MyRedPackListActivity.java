/*
 * Shows a RecyclerView of red packets loaded by RedPackListPresenterImpl for the type passed in
 * the launch intent. The presenter calls back renderList, which refills the adapter, or
 * notRedListData, which shows an error view whose button closes the screen. The showHistory link
 * starts a second instance of this activity with type EXPT_USE ("2,3"). That instance hides the
 * link and uses a different toolbar title.
 */
package com.fenrovo.app.modules.redpackets.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.RedInfo;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.modules.redpackets.presenter.IRedPackListPresenter;
import com.fenrovo.app.modules.redpackets.presenter.RedPackListPresenterImpl;
import com.fenrovo.app.modules.redpackets.ui.adp.RedPackAdp;
import com.fenrovo.app.modules.redpackets.view.IRedPackListView;

import java.util.ArrayList;
import java.util.List;

public class MyRedPackListActivity extends BaseActivity<IRedPackListPresenter> implements IRedPackListView {
    public static final String KEY_SHOW_TYPE = "SHOW_TYPE";
    protected RecyclerView lvRedpack;
    protected TextView textTitle;
    RedPackAdp redPackAdp;
    /**
     * init overwrites this default with the intent extra, so a launch without KEY_SHOW_TYPE leaves
     * it null, since getStringExtra returns null for a missing key.
     */
    private String type = IRedPackListPresenter.NO_USE;
    private TextView showHistory;
    List<RedInfo> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_my_red_pack_list);
        // This lookup has to come before initView, because initView attaches the click listener to
        // showHistory and init may hide it.
        showHistory = (TextView) findViewById(R.id.showHistory);
        initView();
        // init runs after initView because the presenter's callback writes into redPackAdp, which
        // initView creates.
        init();
    }

    private void init() {
        type = getIntent().getStringExtra(KEY_SHOW_TYPE);
        setToolBarTitle("我的红包");
        // Only the exact string "2,3" selects history mode, and hiding the link there stops the
        // history screen from opening another copy of itself.
        if (IRedPackListPresenter.EXPT_USE.equals(type)) {
            showHistory.setVisibility(View.GONE);
            setToolBarTitle("历史红包");
        }

        mPresenter = new RedPackListPresenterImpl(this);
        // The money filter is always sent empty from this screen.
        mPresenter.list(type, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void renderList(List<RedInfo> datas) {
        // The list is cleared first, so each response replaces the rows instead of appending to
        // them.
        redPackAdp.clear();
        redPackAdp.addAll(datas);
    }

    @Override
    public void notRedListData() {
        showErroView("暂无红包信息");
    }

    @Override
    public void showErroView(String msg) {
        super.showErroView(msg);
        // The error view's action button is relabelled and finishes the activity, so an empty list
        // leads back to the previous screen.
        getErroView().getBtnAction().setText("返回");
        getErroView().setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void initView() {
        textTitle = (TextView) findViewById(R.id.text_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        lvRedpack = (RecyclerView) findViewById(R.id.lvRedpack);
        lvRedpack.setLayoutManager(new LinearLayoutManager(getActivity()));
        redPackAdp = new RedPackAdp(getActivity(), datas);
        lvRedpack.setAdapter(redPackAdp);
        showHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MyRedPackListActivity.class);
                intent.putExtra(KEY_SHOW_TYPE, IRedPackListPresenter.EXPT_USE);
                startActivity(intent);
            }
        });
    }
}
