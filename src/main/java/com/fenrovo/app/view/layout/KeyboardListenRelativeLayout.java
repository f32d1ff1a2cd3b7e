/*
 * A RelativeLayout that infers whether the soft keyboard is showing from its own height. It
 * remembers the tallest height seen and reports SHOW when the current height falls below four
 * fifths of it, HIDE otherwise. The listener is called only when that state changes.
 */
package com.fenrovo.app.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 根据自身高度变化判断软键盘弹出或收起
 */
public class KeyboardListenRelativeLayout extends RelativeLayout {
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_SHOW = -3;
    private int mMaxHeight;
    private int mState = KEYBOARD_STATE_HIDE;
    private IOnKeyboardStateChangedListener mListener;

    public interface IOnKeyboardStateChangedListener {
        void onKeyboardStateChanged(int state);
    }

    public KeyboardListenRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 宽度变化视为旋转屏幕，重新记录最大高度
        if (w != oldw) mMaxHeight = 0;
        mMaxHeight = Math.max(mMaxHeight, h);
        // With a tallest height of 1000 px, a height of 750 is below 800 and reads as SHOW.
        // Integer division rounds the threshold down.
        int state = h < mMaxHeight * 4 / 5 ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE;
        if (state != mState) {
            mState = state;
            if (mListener != null) mListener.onKeyboardStateChanged(state);
        }
    }
}
