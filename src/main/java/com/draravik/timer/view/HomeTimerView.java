/*
 * Supplies a fixed style for BaseCountDownTimerView by overriding its style getters: stroke,
 * background and colon all use hex 27213C, text is ffffff, corner radius 3 and a smaller text size
 * of 10. Only the colon colour carries a leading '#'; the other colour strings are bare hex
 * digits.
 */
package com.draravik.timer.view;

import android.content.Context;
import android.util.AttributeSet;

import com.draravik.timer.view.base.BaseCountDownTimerView;

public class HomeTimerView extends BaseCountDownTimerView {


    public HomeTimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HomeTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public HomeTimerView(Context context) {
        this(context, null);
    }

    @Override
    protected String getStrokeColor() {
        return "27213C";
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
        return 10;
    }

    @Override
    protected String getColonColor() {
        return "#27213C";
    }

    @Override
    protected String getBackgroundColor() {
        return "27213C";
    }
}
