/*
 * Bottom popup that lists strategy items in a ListView through StartgeyAdapter. Tapping a row
 * hands that item to the StartegyItemSelectLister and closes the popup, while the close button
 * only dismisses it. The layout is inflated by getPopupView while super(context) runs, so the
 * constructor can look up child views right after that call.
 */
package com.fenrovo.app.modules.orderstep.ui.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.OrderSetpInfo;
import com.fenrovo.app.modules.orderstep.ui.adp.StartgeyAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ActivityListBottomPopup extends BasePopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {


    /**
     * Assigned in getPopupView while the base constructor runs. It has no initializer, so the
     * subclass field setup that follows super does not reset it.
     */
    private View popupView;
    private ListView goodlist;
    private View.OnClickListener onClickListener;
    public ActivityListBottomPopup(Activity context, List<OrderSetpInfo.StartegyItem> startegys, StartegyItemSelectLister lister) {
        super(context);
        findViewById(R.id.colse).setOnClickListener(this);
        goodlist = (ListView) findViewById(R.id.googlist);
        this.lister = lister;
        this.startegs = startegys;
        adapter = new StartgeyAdapter(context, startegys);
        goodlist.setAdapter(adapter);
        goodlist.setOnItemClickListener(this);
        bindEvent();
    }

    private StartgeyAdapter adapter;
    List<OrderSetpInfo.StartegyItem> startegs;

    @Override
    protected Animation getShowAnimation() {
        // Slide-in animation from the base class helper; the last argument is the duration in
        // milliseconds.
        return getTranslateAnimation(500, 0, 300);
    }


    @Override
    protected View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }


    @Override
    public View getPopupView() {
        this.popupView = LayoutInflater.from(mContext).inflate(R.layout.activitylist_bottom, null);
        return popupView;
    }


    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }


    private void bindEvent() {

        if (popupView != null) {

        }
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.colse) {
        }

        dismiss();
    }

    private StartegyItemSelectLister lister;

    public interface StartegyItemSelectLister {
        void select(OrderSetpInfo.StartegyItem item);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        OrderSetpInfo.StartegyItem item = adapter.getItem(i);
        lister.select(item);
        dismiss();
    }
}
