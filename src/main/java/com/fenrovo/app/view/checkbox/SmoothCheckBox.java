/*
 * A round check box. It always draws a grey ring, and when checked it adds a filled circle in the
 * primary color with a white tick. mProgress runs from 0 to 1 and scales both the fill radius and
 * the tick's alpha. setChecked either sets mProgress at once or animates it over 250 ms, and
 * onDraw reads it on each frame. The listener fires as soon as the state changes, without waiting
 * for the animation.
 */
package com.fenrovo.app.view.checkbox;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.fenrovo.app.R;

/**
 * 圆形勾选框：选中为实心圆加白色对勾，未选中为圆环。
 * 点击切换状态；调用方 setOnClickListener 会替换默认的点击切换。
 * 状态每次改变（点击或代码设置）都会回调 OnCheckedChangeListener。
 */
public class SmoothCheckBox extends View {
    private static final int DEFAULT_SIZE_DP = 25;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTick = new Path();
    private final int mColor;
    private boolean mChecked;
    /**
     * 0 means fully unchecked and 1 fully checked. Values in between occur only while animating.
     */
    private float mProgress;
    private ValueAnimator mAnim;
    private OnCheckedChangeListener mListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mColor = ContextCompat.getColor(context, R.color.colorPrimary);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!mChecked, true);
            }
        });
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean animate) {
        // Cancelling first stops an older animation from writing mProgress after the new state is
        // set. The new animation starts from wherever the old one stopped.
        if (mAnim != null) mAnim.cancel();
        boolean changed = mChecked != checked;
        mChecked = checked;
        float end = checked ? 1 : 0;
        // When the state is unchanged, or no animation is asked for, mProgress jumps straight to
        // its end value and the view redraws.
        if (animate && changed) {
            mAnim = ValueAnimator.ofFloat(mProgress, end);
            mAnim.setDuration(250);
            mAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mProgress = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mAnim.start();
        } else {
            mProgress = end;
            invalidate();
        }
        // Skipped when the state is unchanged, so calling setChecked(true) twice notifies only
        // once.
        if (changed && mListener != null) mListener.onCheckedChanged(this, checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 25 dp converted to pixels and rounded, which is 50 px at density 2.0. resolveSize lets
        // an exact or smaller size from the parent take precedence.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The radius fits the smaller padded side. The stroke is an eighth of the radius but at
        // least 1 px, so r = 24 gives a stroke of 3.
        float r = Math.min(w, h) / 2;
        float cx = getPaddingLeft() + w / 2, cy = getPaddingTop() + h / 2;
        float stroke = Math.max(1, r / 8);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(0xFFDFDFDF);
        // Inset by half the stroke, so the whole ring stays inside the white disc.
        canvas.drawCircle(cx, cy, r - stroke / 2, mPaint);
        // When fully unchecked, only the ring is drawn.
        if (mProgress <= 0) return;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mColor);
        canvas.drawCircle(cx, cy, r * mProgress, mPaint);
        mTick.reset();
        // The tick points are fractions of r around the center, so the tick scales with the view.
        mTick.moveTo(cx - r * 0.45f, cy + r * 0.02f);
        mTick.lineTo(cx - r * 0.12f, cy + r * 0.33f);
        mTick.lineTo(cx + r * 0.45f, cy - r * 0.3f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke * 1.5f);
        mPaint.setColor(Color.WHITE);
        // The tick fades in together with the fill. setAlpha comes after setColor because setColor
        // also resets alpha.
        mPaint.setAlpha((int) (255 * mProgress));
        canvas.drawPath(mTick, mPaint);
    }
}
