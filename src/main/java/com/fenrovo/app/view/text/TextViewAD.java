/*
 * Draws one notice text at a time and, when there is more than one notice, slides it upward every
 * INTERVAL ms to show the next. A posted runnable starts a SLIDE-ms animator that moves mOffset
 * from 0 to 1. While mOffset is above 0, onDraw paints the current text in the back paint and the
 * next text one view-height lower in the front paint, both shifted up by mOffset times the height.
 * When the animator ends, the index advances and the offset returns to 0. Slides are scheduled
 * only while the view is attached: restart posts the runnable, and stop removes it and cancels the
 * animator.
 */
package com.fenrovo.app.view.text;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fenrovo.app.bean.Index;

import java.util.List;

/**
 * 公告轮播：逐条显示 notice_desc，每隔几秒向上滑出换下一条。
 * front 颜色为当前显示的公告，back 颜色为正在滑出的上一条。
 */
public class TextViewAD extends View {
    private static final long INTERVAL = 3000;
    private static final long SLIDE = 400;
    private final TextPaint mFrontPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mBackPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private List<Index.OperateNoticeBean> mTexts;
    private int mIndex;
    private float mOffset;
    private ValueAnimator mAnim;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            mAnim = ValueAnimator.ofFloat(0, 1);
            mAnim.setDuration(SLIDE);
            mAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mOffset = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Cancelling an animator still calls onAnimationEnd. Because stop clears mAnim
                    // before cancelling, a cancelled animator, or one replaced by a newer one,
                    // fails this check and does not advance the index.
                    if (animation != mAnim) return;
                    // The modulo wraps back to the first notice: with 3 notices, index 2 becomes
                    // 0. The null and empty check covers a list that was replaced or emptied
                    // during the slide.
                    if (mTexts != null && !mTexts.isEmpty()) mIndex = (mIndex + 1) % mTexts.size();
                    mOffset = 0;
                    invalidate();
                }
            });
            mAnim.start();
            // The runnable reposts itself, so slides repeat. Each 400 ms slide ends well inside
            // the 3000 ms gap.
            postDelayed(this, INTERVAL);
        }
    };

    public TextViewAD(Context context) {
        this(context, null);
    }

    public TextViewAD(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mFrontPaint.setColor(Color.DKGRAY);
        mBackPaint.setColor(Color.GRAY);
    }

    /**
     * Starts again from the first notice and reschedules. The list is held by reference, so later
     * changes to it show up on the next draw.
     */
    public void setmTexts(List<Index.OperateNoticeBean> texts) {
        mTexts = texts;
        mIndex = 0;
        restart();
    }

    public void setTextSize(int unit, float size) {
        float px = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        mFrontPaint.setTextSize(px);
        mBackPaint.setTextSize(px);
        // A layout is requested because onMeasure derives the height from the text size.
        requestLayout();
        invalidate();
    }

    public void setFrontColor(int color) {
        mFrontPaint.setColor(color);
        invalidate();
    }

    public void setBackColor(int color) {
        mBackPaint.setColor(color);
        invalidate();
    }

    private void stop() {
        removeCallbacks(mNext);
        // mAnim is cleared before cancel, so the end listener that cancel fires sees a different
        // animator and leaves mIndex alone.
        ValueAnimator anim = mAnim;
        mAnim = null;
        if (anim != null) anim.cancel();
        mOffset = 0;
    }

    private void restart() {
        stop();
        // Sliding is needed only for more than one notice, and posting happens only once attached
        // (window token set). onAttachedToWindow calls this again, so a list set before attach
        // starts then.
        if (mTexts != null && mTexts.size() > 1 && getWindowToken() != null) postDelayed(mNext, INTERVAL);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetricsInt fm = mFrontPaint.getFontMetricsInt();
        // Ascent is negative, so descent minus ascent is one full line height; vertical padding is
        // added to it.
        int h = fm.descent - fm.ascent + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private String text(int i) {
        // The index wraps, so text(mIndex + 1) on the last notice gives the first one.
        String s = mTexts.get(i % mTexts.size()).getNotice_desc();
        return s == null ? "" : s;
    }

    private void drawLine(Canvas canvas, String s, TextPaint paint, float baseline) {
        float avail = getWidth() - getPaddingLeft() - getPaddingRight();
        canvas.drawText(TextUtils.ellipsize(s, paint, avail, TextUtils.TruncateAt.END).toString(), getPaddingLeft(), baseline, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTexts == null || mTexts.isEmpty()) return;
        Paint.FontMetricsInt fm = mFrontPaint.getFontMetricsInt();
        int top = getPaddingTop(), inner = getHeight() - top - getPaddingBottom();
        // Centres the line vertically. With inner 40, ascent -30 and descent 8, the baseline is
        // top + (40 - 8 + 30) / 2 = top + 31.
        float baseline = top + (inner - fm.descent - fm.ascent) / 2f;
        float shift = mOffset * getHeight();
        canvas.save();
        // Clipping to the padded area cuts the outgoing and incoming lines at the edges while they
        // slide.
        canvas.clipRect(0, top, getWidth(), top + inner);
        if (mOffset > 0) {
            drawLine(canvas, text(mIndex), mBackPaint, baseline - shift);
            // The next notice starts one view-height below and reaches the resting baseline as
            // mOffset reaches 1, which is when the index advances.
            drawLine(canvas, text(mIndex + 1), mFrontPaint, baseline - shift + getHeight());
        } else {
            drawLine(canvas, text(mIndex), mFrontPaint, baseline);
        }
        canvas.restore();
    }
}
