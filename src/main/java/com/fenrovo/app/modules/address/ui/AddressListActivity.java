/*
 * Lists the saved addresses and lets the user add one, delete one or mark one as default, with
 * ListAddressPresenter doing the data work and calling back into this activity. Row clicks go
 * through OnClick, which branches on the id of the clicked child view. Deletes and default changes
 * go to the presenter, and its callbacks removeItem and setDefalutRes update the adapter. hasData
 * switches between a footer add button and a full-screen empty view. When the activity is started
 * with SELECT_ACTION, tapping a row returns that address to the caller instead.
 */
package com.fenrovo.app.modules.address.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.AddressBean;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.base.BaseRecyclerViewAdapter;
import com.fenrovo.app.common.utils.IntentUtils;
import com.fenrovo.app.modules.address.presenter.IListAddressPresenter;
import com.fenrovo.app.modules.address.presenter.ListAddressPresenter;
import com.fenrovo.app.modules.address.ui.adapter.AddressAdpter;
import com.fenrovo.app.modules.address.view.IListAddressView;
import com.fenrovo.app.modules.orderstep.ui.ConfirmOrderActivity;
import com.fenrovo.app.view.layout.ErroView;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity<IListAddressPresenter> implements View.OnClickListener, IListAddressView, BaseRecyclerViewAdapter.onViewClickLister {

    public static final String SELECT_ACTION = "__select_address";
    private RecyclerView listaddress;
    /**
     * Backing list given to the adapter; later changes go through the adapter's clear, addAll and
     * remove.
     */
    List<AddressBean> datas = new ArrayList<>();
    AddressAdpter addressAdpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        listaddress = (RecyclerView) findViewById(R.id.list_address);
        // The adapter and RecyclerView are built before the presenter exists, so any presenter
        // callback finds addressAdpter ready.
        initAddButton();
        init();
        setToolBarTitle("我的地址");
    }

    private void init() {
        mPresenter = new ListAddressPresenter(this);
    }

    private void initAddButton() {
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        addressAdpter = new AddressAdpter(this, datas);
        addressAdpter.setOnInViewClickListener(R.id.btn_delete, this);
        addressAdpter.setOnInViewClickListener(R.id.check_text_default, this);
        addressAdpter.setOnInViewClickListener(R.id.check_defalut, this);
        String actionSelect = getIntent().getAction();
        // A whole row responds to taps only in select mode; otherwise only the delete and default
        // controls respond.
        if (SELECT_ACTION.equals(actionSelect)) {
            addressAdpter.setOnInViewClickListener(R.id.viewMain, this);
        }
        listaddress.setLayoutManager(manager);
        // The adapter is wrapped in HeaderAndFooterRecyclerViewAdapter so that
        // RecyclerViewUtils.setFooterView can attach the add button later.
        listaddress.setAdapter(new HeaderAndFooterRecyclerViewAdapter(addressAdpter));

    }

    /**
     * Serves only the footer add button registered in hasData.
     */
    @Override
    public void onClick(View view) {
        IntentUtils.AddressToAdd(getActivity());
    }

    @Override
    public void initList(List<AddressBean> data) {
        addressAdpter.clear();
        addressAdpter.addAll(data);
    }

    /**
     * The presenter calls this after a deletion succeeds. It shows a confirmation dialog and drops
     * the row at index from the adapter.
     */
    @Override
    public void removeItem(int index, AddressBean item) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE).setTitleText("删除成功")

                .setConfirmText("关闭")

                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        addressAdpter.remove(index);
    }

    @Override
    public List<AddressBean> getDate() {
        return addressAdpter.getValues();
    }

    /**
     * Redraws every row so the default markers follow the updated beans.
     */
    @Override
    public void setDefalutRes(AddressBean item) {
        addressAdpter.notifyDataSetChanged();
    }

    /**
     * Created at most once, on the first hasData(true), and then kept as the list footer.
     */
    View footer;

    @Override
    public void hasData(boolean isHas) {
        if (isHas) {
            if (footer == null) {

                // Given the button height and margins from resources, and a click opens the
                // add-address screen.
                footer = getLayoutInflater().inflate(R.layout.include_address_btn, null);
                int height = getResources().getDimensionPixelSize(R.dimen.button_heiht);
                RecyclerView.LayoutParams pr = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
                int margin = getResources().getDimensionPixelSize(R.dimen.magin_btn);
                int marginTop = getResources().getDimensionPixelSize(R.dimen.magin_top);
                pr.setMargins(margin, marginTop, margin, margin);
                footer.setLayoutParams(pr);
                footer.setOnClickListener(this);
                RecyclerViewUtils.setFooterView(listaddress, footer);
            }
            if (NoDataerroView != null && NoDataerroView.isShow()) {
                NoDataerroView.dismiss();
            }
        } else {
            // Each call to hasData(false) builds and shows a new empty view.
            NoDataerroView = new ErroView.Build(this).setButtonText("添加地址").setMessage("暂无地址")
                    .setIco(R.drawable.ic_note_add_blue_grey_300_48dp).setListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            IntentUtils.AddressToAdd(getActivity());
                        }
                    }).creat();
            NoDataerroView.show();
        }
    }

    /**
     * Empty-state view, dismissed when data arrives, when an add returns result 1, or in
     * onDestroy.
     */
    ErroView NoDataerroView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (NoDataerroView != null && NoDataerroView.isShow()) {
            NoDataerroView.dismiss();
        }

    }

    @Override
    public void OnClick(Object value, int position, View view, View parentV) {
        final AddressBean item = (AddressBean) value;
        // Rows only get this id as a click target in select mode. The bean is returned under
        // SELECT_ACTION with result code 3521, and the list closes.
        if (view.getId() == R.id.viewMain) {
            Intent resulstIntent = new Intent(this, ConfirmOrderActivity.class);
            resulstIntent.putExtra(SELECT_ACTION, item);
            setResult(3521, resulstIntent);
            finish();
        } else if (view.getId() == R.id.btn_delete) {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("你确定进行删除吗?")
                    .setContentText("删除成功后将无法恢复!")

                    .setConfirmText("是的,删除")
                    .setCancelText("算了吧")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // The delete request is sent only after the user confirms; the
                            // presenter then reports back through removeItem.
                            mPresenter.delete(item);
                            sweetAlertDialog.dismiss();
                        }
                    });

            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else if (view.getId() == R.id.check_defalut || view.getId() == R.id.check_text_default) {
            // Nothing is sent when the tapped address is already the default.
            if (!item.isDefalut())
                mPresenter.setDefault(item);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 is set by AddAddressFragment.success, so a saved add or edit triggers a
        // reload.
        if (resultCode == 1) {
            mPresenter.refreshData();
            if (NoDataerroView != null && NoDataerroView.isShow()) {
                NoDataerroView.dismiss();
            }
        }

    }
}
