package com.fenrovo.app.modules.good.ui.popwin;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.fenrovo.app.R;
import com.fenrovo.app.modules.good.ui.adapter.ActiveAdp;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom popup listing every promotion of the goods in full (not cut to one line).
 */
public class PopupActiveView extends BasePopupWindow implements View.OnClickListener {

    /**
     * Assigned in getPopupView, which the base constructor calls; no initializer, so it is not cleared.
     */
    private View popupView;

    public PopupActiveView(Activity context, ActiveAdp activeAdp) {
        super(context);
        findViewById(R.id.colse).setOnClickListener(this);
        LinearLayout activityList = (LinearLayout) findViewById(R.id.activityList);
        for (View v : activeAdp.getActiveView(context, false)) {
            activityList.addView(v);
        }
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
        popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_active, null);
        return popupView;
    }

    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
