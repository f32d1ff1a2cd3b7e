/*
 * Bottom popup for picking a red packet. It reuses the activitylist_bottom layout, shows btnAction
 * as an opt-out, and lists RedInfo rows through RedPackSelectAdp. A tap on a row's viewMain
 * reaches OnClick through the adapter's in-view click hook, which makes that packet the only
 * selected one, reports it to the RedPackSelectLister and dismisses the popup.
 */
package com.fenrovo.app.modules.orderstep.ui.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ListView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.RedInfo;
import com.fenrovo.app.common.base.BaseAbsListAdapter;
import com.fenrovo.app.modules.orderstep.ui.adp.RedPackSelectAdp;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RedPackPopView extends BasePopupWindow implements BaseAbsListAdapter.onViewClickLister{


    private View popupView;
    private ListView goodlist;
    private View.OnClickListener onClickListener;
    private View btnAction;
    public RedPackPopView(Activity context, List<RedInfo> data, RedPackSelectLister lister) {
        super(context);
        findViewById(R.id.colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnAction = findViewById(R.id.btnAction);
        // btnAction is shown only here; tapping it calls notUse on the listener and closes the
        // popup without touching any is_select flag.
        btnAction.setVisibility(View.VISIBLE);
        goodlist = (ListView) findViewById(R.id.googlist);
        this.lister = lister;
        // The list is kept by reference, so the selection flags set in OnClick land on the
        // caller's RedInfo objects.
        this.data = data;
        adapter = new RedPackSelectAdp(context, data);
        goodlist.setAdapter(adapter);
        setCheckBookLister();
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lister.notUse();
                dismiss();
            }
        });
    }

    private RedPackSelectAdp adapter;
    List<RedInfo> data;

    private void setCheckBookLister() {
        // Clicks on each row's viewMain are routed to OnClick together with that row's item and
        // position.
        adapter.setOnInViewClickListener(R.id.viewMain, this);
    }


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
        this.popupView = LayoutInflater.from(mContext).inflate(R.layout.activitylist_bottom, null);
        return popupView;
    }


    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    private RedPackSelectLister lister;

    public interface RedPackSelectLister {
        void select(RedInfo item);

        void notUse();
    }

    @Override
    public void OnClick(Object value, int position, View view, View parentV) {
        // Clearing every flag first keeps at most one packet selected. For example, with A
        // selected, tapping B leaves only B set.
        for (RedInfo redInfo : data) {
            redInfo.is_select = false;
        }
        RedInfo item = (RedInfo) value;
            item.is_select = true;
            lister.select(item);
            adapter.notifyDataSetChanged();
        dismiss();
    }
}
