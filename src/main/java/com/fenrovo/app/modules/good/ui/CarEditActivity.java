/*
 * Shows the cart as a sheet where rows can be raised or lowered in quantity, deleted singly, by
 * selection or all at once, and sent to order confirmation when selected. The list datas is shared
 * by the adapter, the IGoodCarView callbacks and every click path, and each change to it is
 * followed by notifyDataSetChanged. Totals are posted on RxBus under "upate_car" as a
 * CarCountBean: over the selected items after a quantity or selection change, and over all
 * remaining items after a deletion. String events arrive through EventBus between onCreate and
 * onDestroy.
 */
package com.fenrovo.app.modules.good.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.common.base.BaseAbsListAdapter;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.base.CarCountBean;
import com.fenrovo.app.common.conf.Events;
import com.fenrovo.app.common.exception.MsgException;
import com.fenrovo.app.common.utils.GoodCarUtils;
import com.fenrovo.app.common.utils.RxBus;
import com.fenrovo.app.common.utils.Utils;
import com.fenrovo.app.modules.good.presenter.GoodCarPresenterImpl;
import com.fenrovo.app.modules.good.ui.adapter.CarAdapter;
import com.fenrovo.app.modules.good.view.IGoodCarView;
import com.fenrovo.app.modules.orderstep.ui.ConfirmOrderActivity;
import com.fenrovo.app.view.button.RippleView;
import com.fenrovo.app.view.checkbox.SmoothCheckBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CarEditActivity extends BaseActivity<GoodCarPresenterImpl> implements IGoodCarView, BaseAbsListAdapter.onViewClickLister, View.OnClickListener {

    private ListView listcargood;
    CarAdapter mAdapter;

    /**
     * The cart items; this list is passed to CarAdapter, and getData returns it itself rather than
     * a copy.
     */
    ArrayList<CarItem> datas = new ArrayList<>();
    private RippleView btnClearAll;
    private TextView deleteitem;
    private Button btngotobuy;
    private View viewClick;
    private LinearLayout viewMain;
    private SmoothCheckBox checkSelectAll;
    private LinearLayout selectAll;
    private View hideVi;
    private LinearLayout viewContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_actionsheet_shop_car);
        selectAll = (LinearLayout) findViewById(R.id.selectAll);
        checkSelectAll = (SmoothCheckBox) findViewById(R.id.checkSelectAll);
        // The box ignores its own taps; the selectAll row toggles it in onClick, and it starts
        // checked.
        checkSelectAll.setClickable(false);
        checkSelectAll.setChecked(true);
        viewContent = (LinearLayout) findViewById(R.id.viewContent);
        btngotobuy = (Button) findViewById(R.id.btn_goto_buy);
        hideVi = findViewById(R.id.hideVi);
        viewClick = findViewById(R.id.viewClick);
        viewMain = (LinearLayout) findViewById(R.id.viewMain);
        btnClearAll = (RippleView) findViewById(R.id.btnClearAll);
        deleteitem = (TextView) findViewById(R.id.delete_item);
        listcargood = (ListView) findViewById(R.id.list_car_good);
        // The three row buttons all report to OnClick, which tells them apart by view id.
        mAdapter = new CarAdapter(getActivity(), datas);
        mAdapter.setOnInViewClickListener(R.id.btn_delete, this);
        mAdapter.setOnInViewClickListener(R.id.btn_add, this);
        mAdapter.setOnInViewClickListener(R.id.btnDeleteItem, this);
        btnClearAll.setOnClickListener(this);
        deleteitem.setOnClickListener(this);
        selectAll.setOnClickListener(this);
        // Must stay paired with the unregister in onDestroy; onEvent below is the subscriber.
        EventBus.getDefault().register(this);
        hideVi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishView();
            }
        });
        btngotobuy.setOnClickListener(this);
        listcargood.setAdapter(mAdapter);

        // mPresenter is assigned only here, and every click path calls it.
        init();
    }

    /**
     * Any String posted on the default EventBus arrives here; only CAR_ITEM_CHECK acts,
     * re-deriving the select-all box from the items and reposting selected totals.
     */
    @Subscribe
    public void onEvent(String checkName) {
        if (Events.CAR_ITEM_CHECK.equals(checkName)) {
            checkSelectAll.setChecked(ifAll());
            //计算选中的钱
            vadd();
        }
    }

    /**
     * True when every item is selected, returning false at the first unselected one; an empty cart
     * also gives true because the loop never runs.
     */
    boolean ifAll() {
        boolean res = true;
        for (CarItem good : datas) {
            if (!good.is_select) {
                return false;
            }
        }
        return res;
    }

    private void init() {
        mPresenter = new GoodCarPresenterImpl(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * When this batch has more than two items, the content area's height is set to 70% of the
     * window height, rounded by +0.5 before the int cast, e.g. 1334 px gives 933.8 + 0.5 = 934.
     * The main view is shown only once data has arrived.
     */
    @Override
    public void load(List<CarItem> data) {
        mAdapter.addAll(data);
        if (data.size() > 2) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewContent.getLayoutParams();
            params.height = (int) (Utils.getWinHeight(this) * 0.7 + 0.5);
        }
        viewMain.setVisibility(View.VISIBLE);
    }

    /**
     * A quantity changed. Redraw, then post totals over the selected items only.
     */
    @Override
    public void edit(CarItem items) {
        mAdapter.notifyDataSetChanged();
        vadd();
    }

    public void hideView(View v) {
        finish();

    }

    /**
     * Totals every item whatever its selection: quantities are summed, and each quantity times its
     * parsed price string is added to the bean's starting price. Example: 2 at "9.5" and 1 at "3"
     * give count 3 and price 22.0. A price string Double.valueOf cannot parse throws
     * NumberFormatException.
     */
    private void jisuan() {
        CarCountBean res = new CarCountBean();
        int goodmumber = 0;
        double count = res.getShopcart_count_price();

        for (CarItem data : datas) {
            goodmumber += data.getGood_number();
            count += data.getGood_number() * Double.valueOf(data.getPrice());
        }
        res.setShopcart_count(goodmumber);
        res.setShopcart_count_price(count);

        // Subscribers must listen on this exact key string.
        RxBus.get().post("upate_car", res);
    }

    /**
     * Same sum as jisuan but skipping unselected items: with 2 at "9.5" selected and 1 at "3" not,
     * it posts count 2 and price 19.0.
     */
    private void vadd() {
        CarCountBean res = new CarCountBean();
        int goodmumber = 0;
        double count = res.getShopcart_count_price();

        for (CarItem data : datas) {
            if (data.is_select) {
                goodmumber += data.getGood_number();
                count += data.getGood_number() * Double.valueOf(data.getPrice());
            }
        }
        res.setShopcart_count(goodmumber);
        res.setShopcart_count_price(count);

        RxBus.get().post("upate_car", res);
    }

    /**
     * Removes the given items from datas by equals, redraws, posts totals over all that remain,
     * and closes the activity once the cart is empty.
     */
    @Override
    public void delete(List<CarItem> data) {
        datas.removeAll(data);
        mAdapter.notifyDataSetChanged();
        jisuan();
        if (datas.isEmpty()) {
            finish();
        }
    }

    @Override
    public List<CarItem> getData() {
        return datas;
    }

    @Override
    public void change() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishView() {
        finish();
    }

    /**
     * parentV is the row, so the quantity is read from that row's textNumber text rather than from
     * the item. Adding goes ahead only while that number is below stock: with stock 5, a row
     * showing 4 goes to the presenter and one showing 5 gets the stock toast. Decrease is sent
     * with no check here; whole-row deletion waits for the confirm dialog.
     */
    @Override
    public void OnClick(Object t, int position, View itemView, View parentV) {
        TextView textView = (TextView) parentV.findViewById(R.id.textNumber);
        final CarItem item = (CarItem) t;
        if (itemView.getId() == R.id.btn_add) {
            int number = Integer.valueOf(textView.getText().toString());
            if (number < item.getCommodity_stock_count()) {
                mPresenter.edit(item, GoodCarPresenterImpl.Edit.ADD);
            } else {
                toastErro("当前商品库存仅有" + item.getCommodity_stock_count() + "件，不能再加啦");
            }
        } else if (itemView.getId() == R.id.btn_delete) {
            mPresenter.edit(item, GoodCarPresenterImpl.Edit.DELETE);
        } else if (itemView.getId() == R.id.btnDeleteItem) {
            showMsg(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    mPresenter.delete(Arrays.asList(item), GoodCarPresenterImpl.Delete.ITEM);
                    sweetAlertDialog.dismiss();
                }
            });
        }
    }


    /**
     * Shows a warning dialog whose confirm button runs the given listener; each caller's listener
     * dismisses the dialog after asking for the deletion, and setCancelable lets the back key
     * close it without deleting.
     */
    public void showMsg(SweetAlertDialog.OnSweetClickListener listener) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("确定删除?");
        pDialog.setConfirmClickListener(listener);
        pDialog.setCancelText("取消");
        pDialog.setCancelable(true);
        pDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == btnClearAll) {
            // datas itself is handed to the presenter; if that same list comes back to delete,
            // removeAll empties it and the activity closes.
            if (!datas.isEmpty()) {
                showMsg(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        mPresenter.delete(datas, GoodCarPresenterImpl.Delete.ALL);
                        sweetAlertDialog.dismiss();
                    }
                });
            } else {
                toast("当前购物车没有商品!");
            }
        } else if (v == deleteitem) {
            // Deletion takes the selected items without a stock check. A MsgException here means
            // nothing is selected, and shows the "choose items to delete" prompt.
            try {
                final ArrayList<CarItem> params = getSelectToDelete();
                showMsg(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        mPresenter.delete(params, GoodCarPresenterImpl.Delete.ITEM);
                        sweetAlertDialog.dismiss();
                    }
                });
            } catch (MsgException e) {
                toast("请选择要删除的商品");
            }

        } else if (v == btngotobuy) {
            // getSelect throws a user-facing message on a stock overrun or an empty selection,
            // which the catch toasts; on success this activity closes after starting confirmation.
            try {
                ArrayList<CarItem> selcetCar = getSelect();
               String orderinfo=  GoodCarUtils.getOrderInfo(selcetCar);
                String carIds=  GoodCarUtils.getCarId(selcetCar);
                Intent intent  = new Intent(this, ConfirmOrderActivity.class);
                intent.putExtra("__INFO",orderinfo);
                intent.putExtra("IDS_ORDER",carIds);
                startActivity(intent);
                this.finish();
            } catch (MsgException e) {
                toast(e.getMessage());
            }

        } else if (v == selectAll) {
            // The box is flipped first, and its new state is then written to every item.
            checkSelectAll.setChecked(!checkSelectAll.isChecked());
            selectAllBox(checkSelectAll.isChecked());
        }
    }

    /**
     * Returns the selected items in cart order for deletion, without a stock check. Throws
     * MsgException when nothing is selected.
     */
    @NonNull
    private ArrayList<CarItem> getSelectToDelete() throws MsgException {
        ArrayList<CarItem> params = new ArrayList<>();
        for (CarItem good : datas) {
            if (good.is_select) {
                params.add(good);
            }
        }
        if (params.isEmpty()) {
            throw new MsgException("请选择要删除的商品");
        }
        return params;
    }

    /**
     * Sets is_select on every item to the same value and redraws; totals are not reposted here.
     */
    private void selectAllBox(boolean select) {
        for (CarItem good : datas) {
            good.is_select = select;
        }
        change();
    }

    /**
     * Collects the selected items in cart order for checkout. A selected item whose quantity
     * exceeds its stock throws at once with its title, e.g. quantity 4 with stock 3, while equal
     * quantity and stock passes; only after the loop does an empty result throw the
     * empty-selection message.
     */
    @NonNull
    private ArrayList<CarItem> getSelect() throws MsgException {
        ArrayList<CarItem> params = new ArrayList<>();

        for (CarItem good : datas) {
            if (good.is_select) {
                if (good.getGood_number() > good.getCommodity_stock_count()) {
                    throw new MsgException(good.getTitle() + ",仅剩" + good.getCommodity_stock_count() + "件，请重新选择购买数量");
                }
                params.add(good);
            }
        }

        if (params.size() == 0) {
            throw new MsgException("请选择要结算的商品");
        }
        return params;
    }

}
