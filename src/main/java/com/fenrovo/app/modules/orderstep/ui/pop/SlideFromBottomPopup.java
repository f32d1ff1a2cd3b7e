/*
 * Bottom popup that shows the goods available for a strategy in a GridView through
 * StartgeyGoodListAdapter, with a single choice confirmed by btnSure. The constructor preselects
 * items matching the strategy's first good and resets each quantity to 1. Tapping a cell's
 * imageLayout moves the selection. Confirming adds the chosen CarItem to the strategy, tags it,
 * reports it to the GoodSelectLister and closes the popup.
 */
package com.fenrovo.app.modules.orderstep.ui.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.bean.OrderSetpInfo;
import com.fenrovo.app.common.base.BaseAbsListAdapter;
import com.fenrovo.app.common.utils.Utils;
import com.fenrovo.app.common.utils.VerifyUtil;
import com.fenrovo.app.modules.orderstep.ui.adp.StartgeyGoodListAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SlideFromBottomPopup extends BasePopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener, BaseAbsListAdapter.onViewClickLister{


    private View popupView;
    private View btnSure;

    private GridView goodlist;
    private View.OnClickListener onClickListener;

    public SlideFromBottomPopup(Activity context, List<CarItem> data, OrderSetpInfo.StartegyItem startegyItem, GoodSelectLister lister) {
        super(context);
        findViewById(R.id.colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSure = findViewById(R.id.btnSure);
        goodlist = (GridView) findViewById(R.id.googlist);
        this.lister = lister;
        this.startegyItem = startegyItem;
        // Each item's is_select is rewritten. It is true only when the strategy already holds
        // goods and the first good's commodity_sale_id equals this item's; every other item is
        // cleared. startegyItem must be non-null.
        for (CarItem carItem : data) {
            if (VerifyUtil.isNotNullArray(startegyItem.getGoods()) && ((CarItem) startegyItem.getGoods().get(0)).getCommodity_sale_id().equals(carItem.getCommodity_sale_id())) {
                carItem.is_select = true;
            } else {
                carItem.is_select = false;
            }
            // Every listed item starts at quantity 1, whether or not it is preselected.
            carItem.setGood_number(1);
        }
        this.data = data;
        adapter = new StartgeyGoodListAdapter(context, data);
        goodlist.setAdapter(adapter);
        setCheckBookLister();
        bindEvent();

    }

    private void setCheckBookLister() {
        adapter.setOnInViewClickListener(R.id.imageLayout, this);
    }

    private StartgeyGoodListAdapter adapter;
    List<CarItem> data;
    OrderSetpInfo.StartegyItem startegyItem;

    @Override
    protected Animation getShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }


    @Override
    protected View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }


    @Override
    public View getPopupView() {
        this.popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_slide_from_bottom, null);
        return popupView;
    }


    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }


    private void bindEvent() {

        if (popupView != null) {
            // popupView has already been set by the base constructor at this point, so the confirm
            // button gets wired.
            btnSure.setOnClickListener(this);
        }
    }

    /**
     * Returns the first item flagged is_select, or null when none is flagged.
     */
    CarItem getCheck() {
        for (CarItem carItem : data) {
            if (carItem.is_select) {
                return carItem;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {

        if (v == btnSure) {
            CarItem data = getCheck();
            // With nothing selected, a short toast is shown and the listener is not called.
            if (data == null) {
                Utils.toast(mContext, "未选择商品", Toast.LENGTH_SHORT);
            } else {
                // The strategy receives the item before the listener sees it. Quantity 1 and
                // commodity_strategy 1 are set on the same object that was added.
                startegyItem.addGoods(data);
                data.setGood_number(1);
                data.setCommodity_strategy(1);
                lister.select(data);
                dismiss();
            }
        }
        dismiss();
    }

    private GoodSelectLister lister;

    public interface GoodSelectLister {
        void select(CarItem item);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        CarItem carItem = adapter.getItem(i);
        carItem.setGood_number(1);
        carItem.setCommodity_strategy(1);
        lister.select(carItem);
        dismiss();
    }

    @Override
    public void OnClick(Object value, int position, View view, View parentV) {

        // Clearing all flags before setting the tapped one keeps the choice single.
        // notifyDataSetChanged redraws the checkboxes from is_select, and the popup stays open
        // until the choice is confirmed.
        for (CarItem carItem : data) {
            carItem.is_select = false;
        }
        CarItem item = (CarItem) value;
        item.is_select = true;
        adapter.notifyDataSetChanged();
    }
}
