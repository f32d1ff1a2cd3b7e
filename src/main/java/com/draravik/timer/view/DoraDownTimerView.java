/*
 * Supplies a fixed style for BaseCountDownTimerView by overriding its style getters: stroke,
 * background and colon all use hex E4254F, text is ffffff, corner radius 3 and text size 15. Only
 * the colon colour carries a leading '#'; the other colour strings are bare hex digits.
 */
package com.draravik.timer.view;

import android.content.Context;
import android.util.AttributeSet;

import com.draravik.timer.view.base.BaseCountDownTimerView;

public class DoraDownTimerView extends BaseCountDownTimerView {

    public DoraDownTimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DoraDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public DoraDownTimerView(Context context) {
        this(context, null);
    }

    @Override
    protected String getStrokeColor() {
        return "E4254F";
    }

    @Override
    protected String getTextColor() {
        return "ffffff";
    }

    @Override
    protected int getCornerRadius() {
        return 3;
    }

    @Override
    protected int getTextSize() {
        return 15;
    }

    @Override
    protected String getColonColor() {
        return "#E4254F";
    }

    @Override
    protected String getBackgroundColor() {
        return "E4254F";
    }
}
