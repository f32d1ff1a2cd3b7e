/*
 * Shows a bottom popup where the user picks spec values and a quantity for one goods item, then
 * adds it to the cart or opens the order screen. The constructor builds and wires the view. If the
 * item has no tags rela id, the spec area is hidden and the popup opens at once. Otherwise the
 * presenter is started, and initSpecList later builds one TagFlowLayout row per spec group, shows
 * the popup and preselects the values that match the item's sale id. Tag clicks, the quantity
 * buttons and the buy/cart buttons all call checkAttr to turn the current selections into one
 * SpecItem, whose price and stock drive the display and the checks.
 */
package com.fenrovo.app.modules.good.ui.popwin;

import android.annotation.SuppressLint;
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
import com.fenrovo.app.common.utils.VerifyUtil;
import com.fenrovo.app.modules.good.presenter.ISpecAttrPresenter;
import com.fenrovo.app.modules.good.presenter.SpecAttrPresenterImpl;
import com.fenrovo.app.modules.good.ui.Activity_GoodDetails;
import com.fenrovo.app.modules.good.view.ISpecAtrrView;
import com.fenrovo.app.modules.user.ui.Activity_Check_Account;
import com.fenrovo.app.view.button.RippleView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter calls back through ISpecAtrrView. The class's own onClick serves only the buy and
 * add-to-cart buttons.
 */
public class GoodDetailsPopSortView implements ISpecAtrrView, View.OnClickListener {
    private GoodItem good;
    private ImageView btnColoseWin;
    private EditText textNumber;
    private TextView textgoodno, textprice;
    private TextView btnAddNumber;
    private RippleView btnBuy, btnAddCar;
    private LinearLayout layout_spec_content;
    private PopupWindow popupWindow;
    private BaseActivity context;
    private ImageView imggoodthum;
    /**
     * Holds the spec groups from the last initSpecList call, and is set only when that list is
     * non-empty.
     */
    List<SpecDataBend> data;
    private ISpecAttrPresenter presenter;
    private RelativeLayout teView;
    private TextView btndelete;
    private LinearLayout content;
    /**
     * This field and layout_spec_content are both looked up with R.id.layout_spec_content, so they
     * are the same LinearLayout. initSpecList adds rows through one name, while checkAttr and
     * noneSpec read them through the other.
     */
    private LinearLayout layoutspeccontent;

    /**
     * c must be a BaseActivity because of the cast. addCar also casts it to Activity_GoodDetails.
     */
    public GoodDetailsPopSortView(Context c, GoodItem goodid) {
        this.context = (BaseActivity) c;
        this.good = goodid;
        init();
    }

    public GoodItem getGood() {
        return good;
    }

    @SuppressLint("StringFormatMatches")
    private void init() {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.activity_spec_select, null);
        // 关闭弹窗
        btnColoseWin = (ImageView) view.findViewById(R.id.btnColoseWin);
        // 购买数量
        textNumber = (EditText) view.findViewById(R.id.textNumber);
        // 数量加
        btnAddNumber = (TextView) view.findViewById(R.id.btnAddNumber);
        // 购买
        btnBuy = (RippleView) view.findViewById(R.id.btnBuy);
        // 添加购物车
        btnAddCar = (RippleView) view.findViewById(R.id.btnAddCar);

        imggoodthum = (ImageView) view.findViewById(R.id.img_good_thum);
        content = (LinearLayout) view.findViewById(R.id.content);
        teView = (RelativeLayout) view.findViewById(R.id.teView);
        btndelete = (TextView) view.findViewById(R.id.btn_delete);
        layoutspeccontent = (LinearLayout) view.findViewById(R.id.layout_spec_content);
        textgoodno = (TextView) view.findViewById(R.id.text_good_no);
        textprice = (TextView) view.findViewById(R.id.text_price);
        NumberBtnOnclickLister lister = new NumberBtnOnclickLister();
        // This listener is shared by the root view and the close icon, so a tap anywhere outside
        // the content area closes the popup.
        View.OnClickListener closeWinLister = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        };
        ImageUtils.load(context, ImageUtils.getImageUrl(good.getImageUrl()), imggoodthum);
        btndelete.setOnClickListener(lister);
        btnAddNumber.setOnClickListener(lister);
        btnAddCar.setOnClickListener((View.OnClickListener) this);
        btnBuy.setOnClickListener((View.OnClickListener) this);
        // Starts with the item's base price and stock. A tag click replaces both with the values
        // of the resolved spec.
        textprice.setText(content.getResources().getString(R.string.monoey_order, good.getPrice()));
        textgoodno.setText(content.getResources().getString(R.string.str_good_no_number, good.getCommodity_stock_count()));
        view.setOnClickListener(closeWinLister);
        btnColoseWin.setOnClickListener(closeWinLister);
        layout_spec_content = (LinearLayout) view.findViewById(R.id.layout_spec_content);
        // 这个设为空的onclickLister 防止自带的closeWinLister 点击一下就消失
        view.findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // The popup is focusable (the last argument) so the quantity EditText can take keyboard
        // input.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        popupWindow.setAnimationStyle(R.style.popup_window);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Whenever the popup closes, for any reason, the host window's alpha is reset to
                // fully opaque.
                WindowManager.LayoutParams params = context.getWindow().getAttributes();
                params.alpha = 1f;
                context.getWindow().setAttributes(params);
            }
        });
        popupWindow.setOutsideTouchable(true);
        presenter = new SpecAttrPresenterImpl(this);
        // An item without a tags rela id has no specs, so it is shown right away with the spec
        // area hidden. In the other branch nothing is shown here, and show() runs only when
        // initSpecList is called back.
        if (good.getCommodity_tags_rela_id() == null) {
            layoutspeccontent.setVisibility(View.GONE);
            popupWindow.showAtLocation(context.getWindow().getDecorView().getRootView(),
                    Gravity.BOTTOM, 0, 0);
        } else {
            presenter.init(good.getId(), good.getCommodity_sale_id());
        }
    }

    /**
     * Anchors the popup to the bottom of the activity's root decor view with no offset.
     */
    public void show() {
        popupWindow.showAtLocation(context.getWindow().getDecorView().getRootView(),
                Gravity.BOTTOM, 0, 0);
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
     * The three error-view callbacks are empty, so presenter errors reach the user only through
     * toast or toastErro.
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

    /**
     * Rows are built only for a non-empty list, but show() and initSelect run in either case. Each
     * row's TagFlowLayout is tagged with its SpecDataBend, and each tag view with its SpecAtr, so
     * later handlers can recover the model objects from the views.
     */
    @Override
    public void initSpecList(List<SpecDataBend> data) {
        if (VerifyUtil.isNotNullArray(data)) {
            this.data = data;
            for (final SpecDataBend item : data) {
                View layout = LayoutInflater.from(context).inflate(R.layout.include_good_spec_item,
                        layout_spec_content, false);
                final TagFlowLayout layouttagspec = (TagFlowLayout) layout.findViewById(R.id.layout_tag_spec);
                layouttagspec.setTag(item);
                TextView textspecname = (TextView) layout.findViewById(R.id.text_spec_name);
                textspecname.setText(item.getName());

                // Each tag view starts selected when its SpecAtr already reports isSelect.
                TagAdapter<SpecDataBend.SpecAtr> adapter = new TagAdapter<SpecDataBend.SpecAtr>(item.getSpecVlaue()) {
                    @Override
                    public View getView(FlowLayout parent, int position, SpecDataBend.SpecAtr o) {
                        View viewItem = LayoutInflater.from(context).inflate(R.layout.item_spec_value, layouttagspec, false);
                        TextView tx = (TextView) viewItem;
                        tx.setTag(o);
                        tx.setText(o.getName());
                        if (o.isSelect())
                            tx.setSelected(true);
                        return tx;
                    }
                };

                // The adapter is stored on the group so that initSelect can later set the selected
                // index through item.getAdapter().
                item.setAdapter(adapter);

                layouttagspec.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @SuppressLint("StringFormatMatches")
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        SpecDataBend.SpecAtr o = (SpecDataBend.SpecAtr) view.getTag();
                        o.setSelect();
                        ImageUtils.load(context, ImageUtils.getImageUrl(o.getChild().get(0).getCommodity_sale_thumb()), imggoodthum);
                        try {
                            SpecItem item = checkAttr();
                            textprice.setText(content.getResources().getString(R.string.monoey_order, item.getCommodity_sale_price()));
                            int number = readNumber();
                            // Caps the quantity at the new stock. For example, with quantity 5 and
                            // stock 3 the field becomes "3".
                            if (number > item.getCommodity_stock_count()) {
                                textNumber.setText("" + item.getCommodity_stock_count());
                            }
                            // With zero stock, the buy button turns grey and the stock text turns
                            // primary-coloured. With stock available, the two colours are swapped
                            // back.
                            if (item.getCommodity_stock_count() <= 0) {
                                btnBuy.setBackgroundColor(context.getResources().getColor(R.color.secend_color_text));
                                textgoodno.setText("没有库存");
                                textgoodno.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                            } else {
                                textgoodno.setText(content.getResources().getString(R.string.str_good_no_number, item.getCommodity_stock_count()));
                                btnBuy.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                                textgoodno.setTextColor(context.getResources().getColor(R.color.secend_color_text));
                            }
                            // number was read before the cap, so an empty or unparsable field
                            // (read as 0) becomes "1" whenever the selected spec has stock.
                            if (number == 0 && item.getCommodity_stock_count() > 0) {
                                textNumber.setText("1");
                            }
                        } catch (MsgException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                }

                );
                layouttagspec.setAdapter(adapter);
                layout_spec_content.addView(layout);
            }
        }
        // The popup is shown before the preselection, and initSelect walks the data argument
        // itself, not the field.
        show();
        initSelect(data);
    }

    /**
     * Marks every value whose child list contains the item's current sale id, and sets that
     * value's index as selected in its group's adapter. For example, with colours [red, blue]
     * where blue's children hold the sale id, index 1 is selected. If several values in one group
     * match, each is marked, but the adapter keeps only the last index set.
     */
    private void initSelect(List<SpecDataBend> data) {
        for (SpecDataBend item : data) {
            for (SpecDataBend.SpecAtr atr : item.getSpecVlaue()) {
                for (SpecItem d : atr.getChild()) {
                    if (d.getCommodity_sale_id().equals(good.getCommodity_sale_id())) {
                        atr.setSelect(true);
                        item.getAdapter().setSelectedList(new int[]{item.getSpecVlaue().indexOf(atr)});
                    }
                }
            }
        }
    }

    /**
     * On success, closes the popup, shows a toast and asks the hosting Activity_GoodDetails to
     * refresh its cart count. A failed add does nothing here.
     */
    @Override
    public void addCar(boolean isSuccess) {
        if (isSuccess) {
            popupWindow.dismiss();
            toast("添加成功");
            ((Activity_GoodDetails) context).requestCarcount();
        }
    }

    /**
     * Collects every value flagged isSelect across the rows in row order, and throws a
     * MsgException naming the first group whose flow layout has an empty selected list. With
     * several rows, it intersects the selected values' child lists by tags rela id and returns the
     * first survivor, throwing if none is left. With one row, it returns the first child of the
     * first selected value. With no rows, it returns null.
     */
    private SpecItem checkAttr() throws MsgException {
        int count = layoutspeccontent.getChildCount();
        ArrayList<SpecDataBend.SpecAtr> selectParams = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            TagFlowLayout layouttagspec = (TagFlowLayout) layoutspeccontent.getChildAt(i).findViewById(R.id.layout_tag_spec);
            SpecDataBend bean = (SpecDataBend) layouttagspec.getTag();
            for (SpecDataBend.SpecAtr spe : bean.specVlaue) {
                if (spe.isSelect()) {
                    selectParams.add(spe);
                }
            }
            // This test reads the flow layout's own selected list, not the isSelect flags. The two
            // are set separately: setSelect on click, and setSelectedList in initSelect.
            if (layouttagspec.getSelectedList().size() == 0) {
                throw new MsgException("请选择" + bean.getName());
            }
        }
        SpecItem redata = null;
        // For example, if red has children {A, B} and M has children {B, C}, the intersection is
        // [B], so B is returned.
        if (count > 1) {
            List<SpecItem> temp = selectParams.get(0).getChild();
            for (int i = 1; i < selectParams.size(); i++) {
                temp = xval(temp, selectParams.get(i).getChild());
            }
            if (temp.isEmpty()) {
                throw new MsgException("该规格组合暂无商品");
            }
            redata = temp.get(0);
        } else if (count == 1) {
            for (SpecDataBend.SpecAtr ar : selectParams) {
                if (ar.isSelect()) {
                    redata = ar.getChild().get(0);
                    break;
                }
            }
        }

        return redata;
    }

    /**
     * 计算两个集合的交, 筛选有相同id
     */
    private List<SpecItem> xval(List<SpecItem> v1, List<SpecItem> v2) {
        List<SpecItem> temp = new ArrayList<>();
        for (SpecItem item : v1) {
            for (SpecItem item2 : v2) {
                if (item.getCommodity_tags_rela_id().equals(item2.getCommodity_tags_rela_id())) {
                    temp.add(item);
                }
            }
        }
        return temp;
    }

    /**
     * True when no spec rows exist, which happens when the item had no tags rela id or
     * initSpecList received an empty list.
     */
    private boolean noneSpec() {
        return layout_spec_content.getChildCount() == 0;
    }

    /**
     * Empty or non-numeric text counts as 0. A negative number is returned as typed.
     */
    private int readNumber() {
        try {
            return Integer.valueOf(textNumber.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A user who is not logged in is only sent to the account screen. Without specs, only the
     * item's stock is checked before the cart or order call. With specs, the resolved SpecItem
     * must have stock, and the quantity must be between 1 and that stock.
     */
    @Override
    public void onClick(View v) {
        if (!User.isLogin()) {
            context.startActivity(new Intent(context, Activity_Check_Account.class));
        } else {
            if (noneSpec()) {
                if (good.getCommodity_stock_count() < 1) {
                    toastErro("当前商品库存为0,无法购买");
                } else {
                    if (v == btnAddCar) {
                        presenter.addCar(good, textNumber.getText().toString());
                    } else if (v == btnBuy) {
                        String info = GoodCarUtils.getOrderInfoOne(good, textNumber.getText().toString());
                        IntentUtils.startOrderStep1(context, info);
                    }
                }
            } else {
                try {
                    SpecItem http = checkAttr();
                    if (http != null) {
                        if (http.getCommodity_stock_count() < 1) {
                            toastErro("当前商品库存为0,无法购买");
                        } else {
                            int number = readNumber();
                            if (number == 0) {
                                toastErro("购买数为0发法下单");
                            } else if (number > http.getCommodity_stock_count()) {
                                toastErro("这个规格的商品库存仅剩" + http.getCommodity_stock_count() + "件啦,赶紧去下单吧~(≧▽≦)");
                            } else {
                                if (v == btnAddCar) {
                                    // The cart entry is a new GoodItem built from the chosen spec.
                                    // Its title is the first 7 characters of the goods title, then
                                    // "...  " and the spec's tags text. For example, "ABCDEFGHIJ"
                                    // with "Red/M" becomes "ABCDEFG...  Red/M". A title of 7 or
                                    // fewer characters is kept whole, but "...  " is still added.
                                    GoodItem goodItem = new GoodItem();
                                    goodItem.setCommodity_sale_id(http.getCommodity_sale_id());
                                    goodItem.setCommodity_stock_count(http.getCommodity_stock_count());
                                    goodItem.setImageUrl(http.getCommodity_sale_thumb());
                                    goodItem.setTitle((!TextUtils.isEmpty(good.getTitle()) && good.getTitle().length() > 7 ? good
                                            .getTitle().substring(0, 7) : good.getTitle()
                                    ) + "...  " + http.getCommodity_tags_item());
                                    goodItem.setCommodity_tags_rela_id(http.getCommodity_tags_rela_id());
                                    presenter.addCar(goodItem, textNumber.getText().toString());
                                } else if (v == btnBuy) {
                                    // The order info is built as storeId:saleId.quantity, for
                                    // example "12:345.2". The no-spec path gets its info from
                                    // GoodCarUtils instead.
                                    String info = good.getStoreId() + ":" + http.getCommodity_sale_id() + "." + textNumber.getText().toString();
                                    IntentUtils.startOrderStep1(context, info);
                                }
                            }
                        }
                    } else {
                        // checkAttr returns null only when no spec rows exist, and this branch
                        // runs only when rows do exist.
                        toast("null");
                    }
                } catch (MsgException e) {
                    toastErro(e.getMessage());
                }
            }
        }
    }

    /**
     * Serves both the plus and minus buttons. Plus increments only while the quantity is below the
     * stock of either the item (no specs) or the resolved spec. At the cap it shows the remaining
     * stock instead.
     */
    private class NumberBtnOnclickLister implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int number = readNumber();
            if (noneSpec()) {
                if (good.getCommodity_stock_count() < 1) {
                    toastErro("当前商品库存为0,无法购买");
                    return;
                } else {
                    if (v == btnAddNumber) {
                        if (number < good.getCommodity_stock_count()) {
                            textNumber.setText(String.valueOf(++number));
                        } else {
                            toastErro("这个规格的商品库存仅剩" + good.getCommodity_stock_count() + "件啦,赶紧去下单吧~(≧▽≦)");
                        }
                    }
                }
            } else {
                try {
                    SpecItem http = checkAttr();
                    if (http != null) {
                        if (http.getCommodity_stock_count() < 1) {
                            toastErro("当前商品库存为0,无法购买");
                            return;
                        } else {
                            if (v == btnAddNumber) {
                                if (number < http.getCommodity_stock_count()) {
                                    textNumber.setText(String.valueOf(++number));
                                } else {
                                    toastErro("这个规格的商品库存仅剩" + http.getCommodity_stock_count() + "件啦,赶紧去下单吧~(≧▽≦)");
                                }
                            }
                        }
                    } else {
                        toast("null");
                    }
                } catch (MsgException e) {
                    toastErro(e.getMessage());
                }
            }
            // Minus runs after the stock block. The early returns skip it when stock is below 1,
            // but a checkAttr failure does not. It decrements only while the quantity is above 1,
            // so at 1 it shows a message instead.
            if (v == btndelete) {
                if (number > 1)
                    textNumber.setText(String.valueOf(--number));
                else {
                    toastErro("不能再减~(≧▽≦)");
                }
            }
        }
    }
}
