/*
 * A Button that grows a translucent circle from the touch point. A touch down starts a 300 ms
 * ValueAnimator that enlarges the radius and redraws on each step. onDraw paints the circle
 * clipped to the button. The circle is cleared once the animation has ended and the button is no
 * longer pressed, whichever of the two happens last.
 */
package com.fenrovo.app.view.button;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * 按下时从触点扩散水波纹的按钮
 */
public class RippleView extends Button {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mX, mY, mRadius;
    private ValueAnimator mAnim;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Black at an alpha of 0x33 (about a fifth of full opacity), so the label stays readable
        // under the ripple.
        mPaint.setColor(0x33000000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled or non-clickable buttons get no ripple. The event still goes to Button below,
        // so clicks and the pressed state work as usual.
        if (isEnabled() && isClickable() && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mX = event.getX();
            mY = event.getY();
            if (mAnim != null) mAnim.cancel();
            // The end radius is the diagonal, the farthest any corner can lie from a touch inside
            // the button. For a 300 by 400 button it is 500.
            mAnim = ValueAnimator.ofFloat(0, (float) Math.hypot(getWidth(), getHeight()));
            mAnim.setDuration(300);
            mAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mRadius = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // If the finger lifted before the ripple finished, the circle is cleared here.
                    // Otherwise drawableStateChanged clears it when the press ends.
                    if (!isPressed()) clearRipple();
                }
            });
            mAnim.start();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (!isPressed() && (mAnim == null || !mAnim.isRunning())) clearRipple();
    }

    private void clearRipple() {
        if (mRadius > 0) {
            mRadius = 0;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRadius > 0) {
            int x = getScrollX(), y = getScrollY();
            canvas.save();
            // The clip is offset by the scroll position so it matches the visible bounds, and it
            // cuts off the part of the circle past the edges.
            canvas.clipRect(x, y, x + getWidth(), y + getHeight());
            canvas.drawCircle(x + mX, y + mY, mRadius, mPaint);
            canvas.restore();
        }
    }
}
