package com.fenrovo.app.modules.social.ui.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.AcFromField;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom popup with an activity's sign-up form, one FromView row per field. Entries are written into
 * the fields themselves; the submit button only calls the caller's listener, which checks the
 * fields and dismisses the popup.
 */
public class FromPopWin extends BasePopupWindow {

    private View popupView;

    public FromPopWin(Activity context, List<AcFromField> fields, View.OnClickListener submitListener) {
        super(context);
        new FromView((LinearLayout) findViewById(R.id.fromContent), fields);
        findViewById(R.id.btnSubmit).setOnClickListener(submitListener);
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
        this.popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_from, null);
        return popupView;
    }

    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }
}
