/*
 * Runs a full-screen bottom popup for choosing a product's spec values and quantity, then adding
 * the product to the cart or going to order. It acts as the ISpecAtrrView of a
 * SpecAttrPresenterImpl. init builds the window and, for a product with no tags relation id, hides
 * the spec area and shows the window at once. Otherwise it asks the presenter for spec data, and
 * initSpecList builds one tag row per spec group before showing the window. Each tag tap, quantity
 * button and buy or cart action calls checkAttr, which turns the selected values into one SpecItem
 * whose price and stock then drive the screen.
 */
package com.fenrovo.app.modules.good.ui.popwin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.GoodItem;
import com.fenrovo.app.bean.SpecDataBend;
import com.fenrovo.app.bean.SpecItem;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.exception.MsgException;
import com.fenrovo.app.common.utils.GoodCarUtils;
import com.fenrovo.app.common.utils.ImageUtils;
import com.fenrovo.app.common.utils.IntentUtils;
import com.fenrovo.app.modules.good.presenter.ISpecAttrPresenter;
import com.fenrovo.app.modules.good.presenter.SpecAttrPresenterImpl;
import com.fenrovo.app.modules.good.ui.GoodListActivity;
import com.fenrovo.app.modules.good.view.ISpecAtrrView;
import com.fenrovo.app.modules.user.ui.Activity_Check_Account;
import com.fenrovo.app.view.button.RippleView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class PopupSpecSelectView implements ISpecAtrrView, View.OnClickListener {
    private ISpecAttrPresenter presenter;
    private PopupWindow popupWindow;
    private BaseActivity context;
    private LinearLayout content;
    private GoodItem good;
    /**
     * Looked up by the same view id as layoutspeccontent, so both fields refer to one container.
     * Rows are added through this field and counted through the other.
     */
    private LinearLayout layout_spec_content;
    private ImageView btnColoseWin;
    private EditText textNumber;
    private RippleView btnBuy;
    private TextView btnAddNumber;
    private RippleView btnAddCar;
    private RelativeLayout teView;
    private ImageView imggoodthum;
    private TextView textgoodno;
    private TextView textprice;
    private LinearLayout layoutspeccontent;
    private TextView btndelete;
    /**
     * The spec groups from the last initSpecList call. Stored here, but the selection is read back
     * from view tags instead.
     */
    List<SpecDataBend> data;

    /**
     * Handles the minus and plus buttons. Quantity stays between 1 and the stock of the resolved
     * SpecItem. For example, with stock 3 and quantity 3, plus shows the remaining-stock message
     * instead of setting 4.
     */
    private class NumberBtnOnclickLister implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            try {
                // Throws MsgException, shown as an error toast, when any spec group has nothing
                // selected.
                SpecItem http = checkAttr();
                if (http != null) {
                    if (http.getCommodity_stock_count() < 1) {
                        toastErro("当前商品库存为0,无法购买");
                    } else {
                        int number = Integer.valueOf(textNumber.getText().toString());
                        if (view == btndelete) {
                            if (number != 1) {
                                textNumber.setText(String.valueOf(number - 1));
                            } else {
                                toastErro("不能再减~(≧▽≦)");
                            }
                        }
                        if (view == btnAddNumber) {
                            if (number < http.getCommodity_stock_count())
                                textNumber.setText(String.valueOf(number + 1));
                            else
                                toastErro("这个规格的商品库存仅剩" + http.getCommodity_stock_count() + "件啦,赶紧去下单吧~(≧▽≦)");
                        }
                    }
                } else {
                    toast("null");
                }


            } catch (MsgException e) {
                toastErro(e.getMessage());
            } catch (NumberFormatException e) {
                // Text that is not a number resets the quantity to 1.
                textNumber.setText("1");
            }
        }
    }


    public GoodItem getGood() {
        return good;
    }

    public PopupSpecSelectView(Context context, GoodItem goodid) {
        this.context = (BaseActivity) context;
        this.good = goodid;
        init();
    }

    /**
     * Inflates the layout, wires the listeners, shows the product's image, base price and base
     * stock, and creates the window. A resolved SpecItem later replaces the price and stock.
     */
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_spec_select, null);
        btnColoseWin = (ImageView) view.findViewById(R.id.btnColoseWin);
        textNumber = (EditText) view.findViewById(R.id.textNumber);
        btnAddNumber = (TextView) view.findViewById(R.id.btnAddNumber);
        btnBuy = (RippleView) view.findViewById(R.id.btnBuy);
        btnAddCar = (RippleView) view.findViewById(R.id.btnAddCar);
        imggoodthum = (ImageView) view.findViewById(R.id.img_good_thum);
        content = (LinearLayout) view.findViewById(R.id.content);
        teView = (RelativeLayout) view.findViewById(R.id.teView);
        btndelete = (TextView) view.findViewById(R.id.btn_delete);
        layoutspeccontent = (LinearLayout) view.findViewById(R.id.layout_spec_content);
        textgoodno = (TextView) view.findViewById(R.id.text_good_no);
        textprice = (TextView) view.findViewById(R.id.text_price);
        NumberBtnOnclickLister lister = new NumberBtnOnclickLister();
        View.OnClickListener colseWinLister = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        };
        // Uses the product's own image until a spec value is tapped.
        ImageUtils.load(context, ImageUtils.getImageUrl(good.getImageUrl()), imggoodthum);
        btndelete.setOnClickListener(lister);
        btnAddNumber.setOnClickListener(lister);
        btnAddCar.setOnClickListener(this);
        btnBuy.setOnClickListener(this);
        textprice.setText(content.getResources().getString(R.string.monoey_order, good.getPrice()));
        textgoodno.setText(content.getResources().getString(R.string.str_good_no_number, good.getCommodity_stock_count()));
        // A tap on the root backdrop dismisses the window.
        view.setOnClickListener(colseWinLister);
        btnColoseWin.setOnClickListener(colseWinLister);
        layout_spec_content = (LinearLayout) view.findViewById(R.id.layout_spec_content);
        // consume clicks on the content so they don't close the window
        view.findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // A focusable window that fills the screen, so the layout's backdrop covers the whole
        // activity.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.popup_window);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Every dismiss, from any path, sets the host window's alpha back to fully opaque.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = context.getWindow().getAttributes();
                params.alpha = 1f;
                context.getWindow().setAttributes(params);
            }
        });
        popupWindow.setOutsideTouchable(true);
        presenter = new SpecAttrPresenterImpl(this);

        // A null tags relation id means the product has no specs, so there is nothing to fetch and
        // the window opens here. Otherwise the window opens from initSpecList.
        if (good.getCommodity_tags_rela_id() == null) {
            layoutspeccontent.setVisibility(View.GONE);
            popupWindow.showAtLocation(context.getWindow().getDecorView().getRootView(), Gravity.BOTTOM, 0, 0);
        } else {
            presenter.init(good.getId(), good.getCommodity_sale_id());
        }
    }


    public void show() {
        popupWindow.showAtLocation(context.getWindow().getDecorView().getRootView(), Gravity.BOTTOM, 0, 0);
    }

    public void close() {
        popupWindow.dismiss();
    }

    @Override
    public void toast(String msg) {
        context.toast(msg);
    }

    @Override
    public void toastErro(String msg) {
        context.toastErro(msg);
    }

    @Override
    public void showProgress() {
        context.showProgress();
    }

    @Override
    public void hideProgress() {
        context.hideProgress();
    }

    /**
     * The three error-view callbacks are empty, so those presenter calls change nothing on this
     * screen.
     */
    @Override
    public void showErroView(int ico, String msg) {

    }

    @Override
    public void showErroView(String msg) {

    }

    @Override
    public void hideErroView() {

    }

    @Override
    public void initSpecList(List<SpecDataBend> data) {
        this.data = data;
        for (SpecDataBend item : data) {
            View layout = LayoutInflater.from(context).inflate(R.layout.include_good_spec_item, layout_spec_content, false);
            TagFlowLayout layouttagspec = (TagFlowLayout) layout.findViewById(R.id.layout_tag_spec);
            layouttagspec.setTag(item);
            TextView textspecname = (TextView) layout.findViewById(R.id.text_spec_name);
            textspecname.setText(item.getName());
            // getView is called per value and returns the inflated item view itself as the tag
            // chip.
            TagAdapter<SpecDataBend.SpecAtr> adapter = new TagAdapter<SpecDataBend.SpecAtr>(item.getSpecVlaue()) {

                @Override
                public View getView(FlowLayout parent, int position, SpecDataBend.SpecAtr o) {
                    View viewItem = LayoutInflater.from(context).inflate(R.layout.item_spec_value, layouttagspec, false);
                    TextView tx = (TextView) viewItem;
                    tx.setTag(o);
                    tx.setText(o.getName());
                    return tx;
                }
            };
            layouttagspec.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // setSelect is called on the tapped value's own SpecAtr, which is the flag
                    // checkAttr later reads with isSelect.
                    SpecDataBend.SpecAtr o = (SpecDataBend.SpecAtr) view.getTag();
                    o.setSelect();
                    // Swaps the thumbnail to the first child item's image of the tapped value,
                    // even before every group has a selection.
                    ImageUtils.load(context, ImageUtils.getImageUrl(o.getChild().get(0).getCommodity_sale_thumb()), imggoodthum);
                    try {
                        // While some group is still unselected, checkAttr throws. The exception is
                        // only printed, so price, stock and quantity stay unchanged until every
                        // group has a value.
                        SpecItem item = checkAttr();
                        if (item == null) {
                            return false;
                        }
                        textprice.setText(content.getResources().getString(R.string.monoey_order, item.getCommodity_sale_price()));
                        int number;
                        // Text that is not a number counts as 0 here, and that leads to the reset
                        // to 1 below.
                        try {
                            number = Integer.valueOf(textNumber.getText().toString());
                        } catch (NumberFormatException e) {
                            number = 0;
                        }
                        // Clamps the quantity to the new item's stock. For example, a quantity of
                        // 5 becomes 3 when the chosen item has 3 in stock.
                        if (number > item.getCommodity_stock_count()) {
                            textNumber.setText("" + item.getCommodity_stock_count());
                        }
                        // Zero stock greys the buy button and swaps the stock label for an
                        // out-of-stock message in the primary colour. The else branch restores
                        // both, so changing to an item with stock undoes this.
                        if (item.getCommodity_stock_count() == 0) {
                            btnBuy.setBackgroundColor(context.getResources().getColor(R.color.secend_color_text));
                            textgoodno.setText("没有库存");
                            textgoodno.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        } else {
                            textgoodno.setText(content.getResources().getString(R.string.str_good_no_number, item.getCommodity_stock_count()));
                            btnBuy.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                            textgoodno.setTextColor(context.getResources().getColor(R.color.secend_color_text));

                        }
                        // Sets an empty or zero quantity to 1 only when the item can actually be
                        // bought.
                        if (number == 0 && item.getCommodity_stock_count() > 0) {
                            textNumber.setText("1");
                        }
                    } catch (MsgException e) {
                        e.printStackTrace();
                    }
                    // Always returns false from the tag click.
                    return false;
                }
            });
            layouttagspec.setAdapter(adapter);
            layout_spec_content.addView(layout);
        }
        // Opens the window only after every row has been added.
        show();
    }

    @Override
    public void addCar(boolean isSuccess) {
        if (isSuccess) {
            popupWindow.dismiss();
            toast("添加成功");
            ((GoodListActivity) context).requestCarcount();
        }
    }

    /**
     * Reads the current selection from the row views and resolves it to one SpecItem. The first
     * group with nothing selected in its TagFlowLayout throws MsgException with that group's name.
     * The method returns null when no row exists, when no value carries the select flag, or when
     * no item is shared by all the selections.
     */
    private SpecItem checkAttr() throws MsgException {
        ArrayList<SpecDataBend.SpecAtr> selectParams = new ArrayList<>();
        int count = layoutspeccontent.getChildCount();
        for (int i = 0; i < count; i++) {
            TagFlowLayout layouttagspec = (TagFlowLayout) layoutspeccontent.getChildAt(i).findViewById(R.id.layout_tag_spec);
            SpecDataBend bean = (SpecDataBend) layouttagspec.getTag();
            for (SpecDataBend.SpecAtr spe : bean.specVlaue) {
                if (spe.isSelect()) {
                    selectParams.add(spe);
                }
            }
            if (layouttagspec.getSelectedList().size() == 0) {
                throw new MsgException("请选择" + bean.getName());
            }
        }
        if (selectParams.isEmpty()) {
            return null;
        }
        // Candidates come from the first selected value, in row order.
        List<SpecItem> data = selectParams.get(0).getChild();
        SpecItem redata = null;
        // With several groups, the item must appear under every other selected value. For
        // example, selecting red (items A, B) and L (items B, C) returns B. With one group, the
        // first child of the selected value is returned.
        if (count > 1) {
            // find the first item of the first selection that also appears under every other selection
            next:
            for (SpecItem item : data) {
                for (int i = 1; i < selectParams.size(); i++) {
                    boolean found = false;
                    for (SpecItem item1 : selectParams.get(i).getChild()) {
                        // Matches items by tags relation id, which is the key shared across the
                        // spec groups.
                        found |= item1.getCommodity_tags_rela_id().equals(item.getCommodity_tags_rela_id());
                    }
                    if (!found) {
                        continue next;
                    }
                }
                return item;
            }
        } else if (count == 1) {
            for (SpecDataBend.SpecAtr item : selectParams) {
                // With a single group, returns the first child of the first flagged value.
                if (item.isSelect())
                    return item.getChild().get(0);
            }
        }
        return redata;
    }

    @Override
    public void onClick(View view) {
        if(!User.isLogin()){
            context.startActivity(new Intent(context, Activity_Check_Account.class));
        }else if (TextUtils.isEmpty(good.getCommodity_tags_rela_id())) {
            // Stock is checked before either action, so neither cart nor order is reached with
            // zero stock.
            if (good.getCommodity_stock_count() < 1) {
                toastErro("当前商品库存为0,无法购买");
            } else if (view == btnAddCar) {
                presenter.addCar(good, textNumber.getText().toString());
            } else if (view == btnBuy) {
                String info = GoodCarUtils.getOrderInfoOne(good,textNumber.getText().toString());
                IntentUtils.startOrderStep1(context, info);
                popupWindow.dismiss();
            }

        } else
            try {
                SpecItem http = checkAttr();
                if (http != null) {
                    if (http.getCommodity_stock_count() < 1) {
                        toastErro("当前商品库存为0,无法购买");
                    } else if (view == btnAddCar) {
                        // The cart gets a new GoodItem built from the resolved item's sale id,
                        // stock, thumbnail and relation id, and not the base product.
                        GoodItem goodItem = new GoodItem();
                        goodItem.setCommodity_sale_id(http.getCommodity_sale_id());
                        goodItem.setCommodity_stock_count(http.getCommodity_stock_count());
                        goodItem.setImageUrl(http.getCommodity_sale_thumb());
                        goodItem.setCommodity_tags_rela_id(http.getCommodity_tags_rela_id());
                        presenter.addCar(goodItem, textNumber.getText().toString());
                    } else if (view == btnBuy) {
                        // The order info has the form storeId:saleId.quantity. For example, store
                        // 12, sale 345 and quantity 2 give 12:345.2.
                        String info = good.getStoreId() + ":" + http.getCommodity_sale_id() + "." + textNumber.getText().toString();
                        IntentUtils.startOrderStep1(context, info);
                        popupWindow.dismiss();
                    }
                } else {
                    toast("null");
                }


            } catch (MsgException e) {
                toastErro(e.getMessage());
            }
    }
}
