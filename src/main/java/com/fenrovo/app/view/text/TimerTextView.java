/*
 * A TextView that counts down a days, hours, minutes and seconds value once per second by posting
 * itself as a Runnable on its own view. setTimes loads the start value and beginRun starts the
 * loop. Each run subtracts a second, formats the text and reposts itself, until the value reaches
 * zero or stopRun clears the flag.
 */
package com.fenrovo.app.view.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 计时控件
 */
public class TimerTextView extends TextView implements Runnable {
    /**
     * Loop flag shared by beginRun, stopRun and run; the next posted run exits when it is false.
     */
    private boolean run = false;
    private long mday, mhour, mmin, msecond;
    private int length;

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 0 = mday , 1 = mhour , 2= mmin , 3 = msecond
     *
     * @param times
     */
    public void setTimes(long[] times) {
        // Expects at least four entries; a shorter array throws ArrayIndexOutOfBoundsException.
        mday = times[0];
        mhour = times[1];
        mmin = times[2];
        msecond = times[3];
    }

    /**
     * 倒计时减少一秒
     */
    private void ComputeTime() {
        // At all zeros the countdown ends without going negative.
        if (mday == 0 && mhour == 0 && mmin == 0 && msecond == 0) {
            run = false;
            return;
        }
        msecond--;
        // Borrowing works down the units, so 1h 0m 0s becomes 0h 59m 59s.
        if (msecond < 0) {
            mmin--;
            msecond = 59;
            if (mmin < 0) {
                mmin = 59;
                mhour--;
                if (mhour < 0) {
                    // 小时不足，从天数借位
                    mhour = 23;
                    mday--;
                }
            }
        }
    }

    public boolean isRun() {
        return run;
    }

    public void beginRun() {
        run = true;
        // Clearing pending posts first stops a second beginRun from running two loops at once.
        removeCallbacks(this);
        // Called directly, so the first second is subtracted immediately rather than after a
        // delay.
        run();
    }

    public void stopRun() {
        run = false;
    }

    private int check(long data) {
        length = String.valueOf(data).length();
        return length;
    }

    @Override
    public void run() {
        if (run) {
            ComputeTime();
            // ComputeTime clears run on reaching zero, and the text keeps the last value it
            // showed.
            if (!run) {
                removeCallbacks(this);
                return;
            }
            String Msecond, Mmin, Mhour;
            // Single digits are padded, so 5 seconds shows as 05秒; minutes and hours below follow
            // the same rule.
            if (check(msecond) == 1) {
                Msecond = "0" + msecond + "秒";
            } else {
                Msecond = msecond + "秒";
            }

            if (check(mmin) == 1) {
                Mmin = "0" + mmin + "分:";
            } else {
                Mmin = mmin + "分:";
            }
            if (check(mhour) == 1) {
                Mhour = "0" + mhour + "小时:";
            } else {
                Mhour = mhour + "小时:";
            }

            // Days appear only when above zero; for example, 1 day 2h 3m 4s gives 1天:02小时:03分:04秒.
            String strTime = (mday > 0 ? mday + "天:" : "") + Mhour + Mmin + Msecond;
            setText(strTime);
            // Reposts for the next tick one second later.
            postDelayed(this, 1000);
        } else {
            removeCallbacks(this);
        }
    }
}
