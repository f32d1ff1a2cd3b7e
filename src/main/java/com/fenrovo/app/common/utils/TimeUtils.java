/*
 * Turns a millisecond timestamp into short Chinese relative-time text measured against the current
 * clock. format picks a range by elapsed milliseconds and then converts through the private
 * helpers, each of which divides the previous unit's result. Any count that comes out as 0 or less
 * is shown as 1.
 */
package com.fenrovo.app.common.utils;

import java.util.Date;

public class TimeUtils {
    private static final long ONE_MINUTE = 60 * 1000L;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    private static final long ONE_DAY = 24 * ONE_HOUR;
    private static final long ONE_WEEK = 7 * ONE_DAY;
    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";

    private TimeUtils() {
    }

    /**
     * 格式化
     */
    public static String format(long times) {
        String date = "";
        Date dates = new Date(times);

        Date now = new Date();

        // A timestamp in the future gives a negative delta, which falls into the first branch and
        // shows "1秒前".
        long delta = now.getTime() - dates.getTime();

        if (delta < 1L * ONE_MINUTE) {
            long seconds = toSeconds(delta);
            date = (seconds <= 0 ? 1 : seconds) + ONE_SECOND_AGO;
        } else if (delta < 45L * ONE_MINUTE) {
            long minutes = toMinutes(delta);
            date = (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
        } else if (delta < 24L * ONE_HOUR) {
            long hours = toHours(delta);
            date = (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
        } else if (delta < 48L * ONE_HOUR) {
            date = "昨天";
        } else if (delta < 30L * ONE_DAY) {
            long days = toDays(delta);
            date = (days <= 0 ? 1 : days) + ONE_DAY_AGO;
        } else if (delta < 12L * 4L * ONE_WEEK) {
            long months = toMonths(delta);
            date = (months <= 0 ? 1 : months) + ONE_MONTH_AGO;
        } else {
            // From 336 to 364 days, days / 365 is 0 and is clamped to 1.
            long years = toYears(delta);
            date = (years <= 0 ? 1 : years) + ONE_YEAR_AGO;
        }

        return date;
    }

    private static long toSeconds(long date) {
        // Each step uses integer division and truncates, so 119 seconds becomes 1 minute.
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toDays(date) / 365L;
    }
}
