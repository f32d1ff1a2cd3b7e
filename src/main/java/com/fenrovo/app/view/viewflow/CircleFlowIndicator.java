/*
 * Draws one grey ring for each page of a ViewFlow, plus a filled dot in the primary colour at the
 * current position. The dot count comes from the flow's adapter, read when the flow is set or a
 * page is switched. Scrolling updates a fractional position, so the filled dot moves between
 * rings. Sizes are given in dp and scaled by screen density.
 */
package com.fenrovo.app.view.viewflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.fenrovo.app.R;

/**
 * ViewFlow 的圆点指示器：每页一个圆环，当前页为实心圆并随滑动移动
 */
public class CircleFlowIndicator extends View implements FlowIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Ring radius is 3.5 dp, the gap between rings is 6 dp and the ring stroke is 1 dp, all
     * converted to pixels once in the constructor.
     */
    private final float mRadius, mGap, mStroke;
    private final int mActiveColor;
    private ViewFlow mViewFlow;
    private int mCount;
    /**
     * The page position, fractional while scrolling: for example 1.5 halfway between the second
     * and third pages.
     */
    private float mPosition;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3.5f * density;
        mGap = 6 * density;
        mStroke = density;
        mActiveColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    @Override
    public void setViewFlow(ViewFlow view) {
        mViewFlow = view;
        update();
    }

    @Override
    public void onSwitched(View view, int position) {
        mPosition = position;
        update();
    }

    @Override
    public void onScrolled(int h, int v, int oldh, int oldv) {
        // One page spans the flow's width plus its page margin. The value is 0 when no flow is
        // set, and that case skips the division.
        int page = mViewFlow == null ? 0 : mViewFlow.getWidth() + mViewFlow.getPageMargin();
        if (page > 0) {
            // h is the flow's horizontal scroll. For example, a scroll of 540 with width 360 and
            // margin 0 gives position 1.5.
            mPosition = h / (float) page;
            invalidate();
        }
    }

    private void update() {
        // Only a change in count alters the width, so only then is a new layout requested.
        int count = mViewFlow == null || mViewFlow.getAdapter() == null ? 0 : mViewFlow.getAdapter().getCount();
        if (count != mCount) {
            mCount = count;
            requestLayout();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot is two radii wide, with gaps only between dots. For example, 3 dots at density
        // 2 give 3*14 + 2*12 = 66 px, plus padding.
        int w = (int) Math.ceil(mCount == 0 ? 0 : mCount * 2 * mRadius + (mCount - 1) * mGap) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCount == 0) return;
        float left = getPaddingLeft() + mRadius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float step = 2 * mRadius + mGap;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStroke);
        mPaint.setColor(0xFFBBBBBB);
        for (int i = 0; i < mCount; i++) {
            // The radius is reduced by half the stroke, so the ring's outer edge lies on mRadius
            // like the filled dot's edge.
            canvas.drawCircle(left + i * step, cy, mRadius - mStroke / 2, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mActiveColor);
        // Capping at the last dot keeps overscroll past the last page from drawing the dot beyond
        // the rings.
        canvas.drawCircle(left + Math.min(mPosition, mCount - 1) * step, cy, mRadius, mPaint);
    }
}
