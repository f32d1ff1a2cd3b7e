/*
 * Search screen with a search history kept by SearchPresenterImpl. Entering a keyword and pressing
 * the search button records the keyword through the presenter and opens the goods result list for
 * it. The history list is filled and changed by the view callbacks listHistory, addRes, delete and
 * deleteAll, which edit the data list and then tell the adapter to redraw. A clear-all footer is
 * attached while the history has entries and detached once it is emptied, and clearFooterView
 * tracks whether it is attached. Tapping a history row repeats that search, and a long press
 * offers to delete the row after confirmation.
 */
package com.fenrovo.app.modules.home.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.SearchItem;
import com.fenrovo.app.common.base.BaseAbsListAdapter;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.utils.VerifyUtil;
import com.fenrovo.app.modules.good.ui.SearchResGoodListActivity;
import com.fenrovo.app.modules.home.presenter.SearchPresenterImpl;
import com.fenrovo.app.modules.home.view.ISearchView;
import com.fenrovo.app.view.button.RippleView;
import com.fenrovo.app.view.list.NoScrollListview;
import com.zhy.base.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenterImpl> implements ISearchView {

    /**
     * Holds the history entries. This same list object is handed to the adapter in init, and the
     * click handlers, addRes and delete read or change it directly before notifying the adapter.
     */
    List<SearchItem> data = new ArrayList<>();
    private ListView listHistory;
    private ImageView btnBack;
    private EditText etsearch;
    private TextView tvclear;
    private BaseAbsListAdapter<SearchItem> adapter;
    TextView clearFooterView;
    private LinearLayout locationsearch;
    private NoScrollListview listView;
    private EditText et_search;
    private TextView tv_clear;
    private TextView tv_tip;
    private RippleView btnSearch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature has to be requested before setContentView adds content, because
        // Android rejects feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_home_search);

        listHistory = (ListView) findViewById(R.id.listHistory);
        btnBack = (ImageView) findViewById(R.id.btnBack);
        btnSearch = (RippleView) findViewById(R.id.btnSearch);
        // initView looks up the same R.id.et_search view again into et_search, so both fields
        // refer to one EditText.
        etsearch = (EditText) findViewById(R.id.et_search);

        // init builds the adapter and creates mPresenter. Both must exist before the first history
        // callback arrives and before a button click uses mPresenter.
        initView();
        init();
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = etsearch.getText().toString();

                // TextUtils.isEmpty is true only for null or zero-length text. A whitespace-only
                // keyword such as "  " therefore passes and is both saved and searched.
                if (TextUtils.isEmpty(key)) {
                    toastErro("请输入搜索内容");
                } else {
                    // The entry is stamped with the current time in milliseconds and handed to the
                    // presenter. The same keyword then goes to the results screen under
                    // KEY_KEY_WORD.
                    SearchItem it = new SearchItem(System.currentTimeMillis(), key);
                    mPresenter.add(it);
                    Intent in = new Intent(getActivity(), SearchResGoodListActivity.class);
                    in.putExtra(SearchResGoodListActivity.KEY_KEY_WORD, key);
                    startActivity(in);
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        // Each row uses the platform simple_list_item_1 layout, whose root is a single TextView.
        // The convert view is therefore cast directly and shows the entry's name.
        adapter = new BaseAbsListAdapter<SearchItem>(getActivity(), android.R.layout.simple_list_item_1, data) {
            @Override
            public void convert(ViewHolder holder, SearchItem searchItem) {
                TextView convertView = (TextView) holder.getConvertView();
                convertView.setText(searchItem.getName());

            }
        };

        listHistory.setAdapter(adapter);


        // The presenter is created only after the adapter exists, and list() asks it for the
        // stored history, which comes back through listHistory.
        mPresenter = new SearchPresenterImpl(this);
        mPresenter.list();


        listHistory.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int i, long id) {
                // Only the confirm button deletes, handing the entry at the pressed position to
                // the presenter. Cancelling or touching outside the dialog just closes it.
                SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("否是删除记录")
                        .setConfirmText("删除")
                        .setCancelText("取消")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                mPresenter.delete(data.get(i));
                            }
                        });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

                return true;
            }
        });

        listHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                // Tapping a row repeats that entry's search by opening the results screen with its
                // name as the keyword.
                Intent intent = new Intent(getActivity(), SearchResGoodListActivity.class);
                intent.putExtra(SearchResGoodListActivity.KEY_KEY_WORD, data.get(i).getName());
                startActivity(intent);
            }
        });
    }


    private void initView() {
        et_search = (EditText) findViewById(R.id.et_search);

        Drawable dra = getResources().getDrawable(R.drawable.ic_search_blue_grey_900_18dp);

        // setCompoundDrawables draws the drawable at its own bounds, which start empty, so they
        // are set here to 60 by 60 pixels before the icon is attached.
        dra.setBounds(0, 0, 60, 60);
        et_search.setCompoundDrawables(dra, null, null, null);
    }

    @Override
    public void listHistory(List<SearchItem> data) {
        // Clears the local list, passes the new entries to the adapter's addAll, and then adds the
        // footer if VerifyUtil accepts the list as non-empty.
        this.data.clear();
        adapter.addAll(data);
        addFooter();
    }

    private void addFooter() {
        if (VerifyUtil.isNotNullArray(data)) {
            // Both checks stop the footer from being added twice. delete and deleteAll null
            // clearFooterView after removing it, so a later call builds a fresh footer.
            if (clearFooterView == null && listHistory.getFooterViewsCount() == 0) {
                clearFooterView = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, null);
                clearFooterView.setGravity(Gravity.CENTER);
                clearFooterView.setText("清空记录");
                clearFooterView.setTextColor(getResources().getColor(R.color.red));
                clearFooterView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The footer asks the presenter to delete every entry; the outcome reaches
                        // this screen through deleteAll.
                        mPresenter.deleteAll();
                    }
                });

                listHistory.addFooterView(clearFooterView);
            }
        }
    }

    @Override
    public void addRes(SearchItem item, boolean isAdd) {
        // New entries go to index 0 so the newest search is listed first. addFooter runs before
        // the adapter is notified, so the first entry also brings in the footer.
        data.add(0, item);
        addFooter();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void delete(SearchItem item) {

        data.remove(item);
        // The footer is removed only once the last entry is gone. For example, with one entry,
        // deleting it makes the size 0, so the footer is taken off and its reference cleared.
        if (data.size() == 0 && clearFooterView != null && listHistory.getFooterViewsCount() > 0) {
            listHistory.removeFooterView(clearFooterView);
            clearFooterView =null;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteAll(boolean sucess) {
        // The list is emptied and the footer is removed whenever it is attached, then the adapter
        // redraws the empty list.
        data.clear();


        if (clearFooterView != null  && listHistory.getFooterViewsCount() > 0) {
            listHistory.removeFooterView(clearFooterView);
            clearFooterView =null;
        }

        adapter.notifyDataSetChanged();
    }
}
