/*
 * Shows a remaining time as three rounded boxes for hours, minutes and seconds, with coloured
 * colons between them, and counts it down on a one-second CountDownTimer. setDownTime stores the
 * milliseconds and asks for layout and a redraw. startDownTimer replaces any running timer: each
 * tick writes the time left back into downTime and redraws, and the finish sets it to zero and
 * calls the listener. onMeasure and onDraw both build the three strings from downTime through
 * parts() and size them with the same Paint, so the measured and drawn widths agree.
 */
package com.draravik.timer.view.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Countdown drawn as three HH:MM:SS boxes. Subclasses give the colours (hex, with or without '#'),
 * the corner radius (dp) and the text size (sp). Ticks once a second and tells the listener at zero.
 */
public abstract class BaseCountDownTimerView extends View {

    /**
     * Used both to measure and to draw. The text size is set once in the constructor, but onDraw
     * switches style and colour for each shape, so anything drawn later must set them again.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every box in onDraw, so drawing allocates no rectangle.
     */
    private final RectF box = new RectF();
    /**
     * Inner padding in pixels, 3 dp on each side of each digit box and of each colon.
     */
    private final float pad;
    private long downTime;
    private CountDownTimer timer;
    private OnCountDownTimerListener downTimerListener;

    public BaseCountDownTimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pad = dp(3);
        // getTextSize() runs here, inside construction and before a subclass's own fields are
        // assigned, so a subclass's value must not depend on them. The sp value is turned into
        // pixels with the display's scaled density.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getTextSize(), getResources().getDisplayMetrics()));
    }

    protected abstract String getStrokeColor();

    protected abstract String getTextColor();

    protected abstract int getCornerRadius();

    protected abstract int getTextSize();

    protected abstract String getColonColor();

    protected abstract String getBackgroundColor();

    /** Time left in milliseconds; shown at once, counted by startDownTimer(). */
    public void setDownTime(int millis) {
        // Negative input is stored as 0, which shows 00:00:00. requestLayout is needed because the
        // measured width follows the digit strings.
        downTime = Math.max(millis, 0);
        requestLayout();
        invalidate();
    }

    public void setDownTimerListener(OnCountDownTimerListener listener) {
        downTimerListener = listener;
    }

    /** (Re)starts counting down from the time last set or reached. */
    public void startDownTimer() {
        // Cancelling first keeps a single timer writing downTime; otherwise an old timer would
        // keep ticking and would also fire the listener.
        cancelDownTimer();
        timer = new CountDownTimer(downTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A later start resumes from this value, so cancelling and then starting again
                // continues where the count stopped.
                downTime = millisUntilFinished;
                invalidate();
            }

            @Override
            public void onFinish() {
                downTime = 0;
                // Cleared so that a later cancelDownTimer has nothing left to cancel.
                timer = null;
                invalidate();
                if (downTimerListener != null) {
                    downTimerListener.onFinish();
                }
            }
        }.start();
    }

    public void cancelDownTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private String[] parts() {
        // Rounds up to whole seconds, so a tick with 4,200 ms left shows 00:00:05, and only a
        // downTime of 0 shows 00:00:00. Hours are not wrapped: 360,000,000 ms gives "100".
        long seconds = (downTime + 999) / 1000;
        return new String[]{two(seconds / 3600), two(seconds / 60 % 60), two(seconds % 60)};
    }

    private static String two(long value) {
        // Pads only up to two digits: 7 becomes "07", and values of 10 or more are left as they
        // are.
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private static int color(String hex) {
        // Adds the '#' that Color.parseColor needs when the subclass leaves it out, so "FF6600"
        // becomes "#FF6600".
        return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float colonWidth() {
        return paint.measureText(":") + 2 * pad;
    }

    private float boxHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative, so descent - ascent is the full text height; the box adds pad above
        // and below it.
        return metrics.descent - metrics.ascent + 2 * pad;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 2 * colonWidth();
        for (String part : parts()) {
            width += paint.measureText(part) + 2 * pad;
        }
        // The extra 2 pixels match the 1-pixel start offset in onDraw and leave room on the far
        // side for the outline. Example: parts 20 px wide, a pad of 6 px and a 4 px colon give
        // 3×32 + 2×16 = 128, which is measured as 130 before resolveSize applies the parent's
        // spec.
        setMeasuredDimension(resolveSize((int) Math.ceil(width) + 2, widthMeasureSpec),
                resolveSize((int) Math.ceil(boxHeight()) + 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String[] parts = parts();
        float height = boxHeight();
        float radius = dp(getCornerRadius());
        float stroke = dp(1);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centres the boxes vertically in whatever height the parent gave.
        float top = (getHeight() - height) / 2;
        // Puts the text's vertical middle at the box's middle. With top 0, height 40, ascent -30
        // and descent 8, the baseline is 20 + 11 = 31.
        float baseline = top + height / 2 - (metrics.ascent + metrics.descent) / 2;
        // Starts one pixel in so the left outline is not clipped.
        float x = 1;
        // With centred alignment, the x passed to drawText is the middle of the text.
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < parts.length; i++) {
            float width = paint.measureText(parts[i]) + 2 * pad;
            box.set(x, top, x + width, top + height);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color(getBackgroundColor()));
            canvas.drawRoundRect(box, radius, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(color(getStrokeColor()));
            canvas.drawRoundRect(box, radius, radius, paint);
            // Back to FILL, because the outline step left the paint in STROKE.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color(getTextColor()));
            canvas.drawText(parts[i], x + width / 2, baseline, paint);
            x += width;
            // Colons go only between boxes, two in all.
            if (i < parts.length - 1) {
                paint.setColor(color(getColonColor()));
                canvas.drawText(":", x + colonWidth() / 2, baseline, paint);
                x += colonWidth();
            }
        }
    }
}
