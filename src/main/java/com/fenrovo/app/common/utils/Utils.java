/*
 * Stateless static helpers for toasts, time text, screen metrics, checksums, sharing, the
 * clipboard, stack inspection and address lookup. Time helpers take epoch milliseconds as text and
 * differ only in the pattern they pass to getTime.
 */
package com.fenrovo.app.common.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import cn.qqtheme.framework.picker.AddressPicker;

/**
 * Small helpers: toasts, time texts from epoch milliseconds, screen sizes, MD5, sharing.
 */
public class Utils {

    public static void toast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    public static void toast(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Formats an epoch-millisecond text with the pattern; "" for empty input.
     */
    public static String getTime(String millis, String pattern) {
        if (TextUtils.isEmpty(millis)) {
            return "";
        }
        // The trimmed text is parsed as a long, so a non-numeric value throws
        // NumberFormatException. The date is formatted in the device's default time zone, so "0"
        // with yyyy-MM-dd gives 1970-01-01 only in UTC or zones east of it. A new SimpleDateFormat
        // is built on each call, so no instance of that non-thread-safe class is shared.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(millis.trim())));
    }

    public static String getTime(String millis) {
        return getTime(millis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getTime_YY_mm_dd_H_M(String millis) {
        return getTime(millis, "yyyy-MM-dd HH:mm");
    }

    public static String getTime_YYY_mm_dd(String millis) {
        return getTime(millis, "yyyy-MM-dd");
    }

    /**
     * Screen width in pixels.
     */
    public static int getWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Window height in pixels.
     */
    public static int getWinHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel instead of truncating. For
        // example, 10dp at density 2.625 is 26.25, which becomes 26, and 1dp at density 1.5 is
        // exactly 2.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Upper-case hex MD5 of the file.
     */
    public static String getMD5Checksum(String path) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        InputStream in = new FileInputStream(path);
        try {
            byte[] buffer = new byte[8192];
            int n;
            // The loop ends when read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
        } finally {
            // Closing in finally releases the file even when a read throws.
            in.close();
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // Masking with 0xff makes each byte non-negative, so it prints as exactly two
            // upper-case hex digits, and the 16-byte MD5 digest gives 32 characters.
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Opens the system share chooser with the text, and the image when imgPath names a file.
     */
    public static void shareMsg(String activityTitle, String msgTitle, String msgText, String imgPath, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        File img = TextUtils.isEmpty(imgPath) ? null : new File(imgPath);
        // A null, empty, missing or directory path falls back to a text-only share.
        if (img != null && img.isFile()) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(img));
        } else {
            intent.setType("text/plain");
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
        intent.putExtra(Intent.EXTRA_TEXT, msgText);
        Intent chooser = Intent.createChooser(intent, activityTitle);
        // NEW_TASK lets the chooser be started from a non-Activity context such as the
        // application.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static void copyToClipboar(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current primary clip with the plain text under a null label.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * True when a frame of the throwable or of its causes comes from the Xposed framework.
     */
    public static boolean isXposedExists(Throwable thr) {
        for (Throwable t = thr; t != null; t = t.getCause()) {
            for (StackTraceElement element : t.getStackTrace()) {
                if (element.getClassName().startsWith("de.robv.android.xposed")) {
                    return true;
                }
            }
            // Stops when a throwable reports itself as its own cause, which would otherwise keep
            // the walk on the same object forever.
            if (t.getCause() == t) {
                break;
            }
        }
        return false;
    }

    /**
     * Area id of the picked {province, city, county} names: the deepest level that matches, or
     * null when the province is not found.
     */
    public static String getAreaID(ArrayList<AddressPicker.Province> provinces, String[] names) {
        for (AddressPicker.Province province : provinces) {
            // names must hold three entries. names[1] is read only after the province matches, and
            // names[2] only after a city matches.
            if (!province.getAreaName().equals(names[0])) {
                continue;
            }
            for (AddressPicker.City city : province.getCities()) {
                if (!city.getAreaName().equals(names[1])) {
                    continue;
                }
                for (AddressPicker.County county : city.getCounties()) {
                    if (county.getAreaName().equals(names[2])) {
                        return county.getAreaId();
                    }
                }
                // Only the first matching city counts. If none of its counties match, its id is
                // returned without trying further cities, so a known province and city with an
                // unknown county gives the city id.
                return city.getAreaId();
            }
            // Likewise, the first matching province ends the search and yields its own id when no
            // city matches.
            return province.getAreaId();
        }
        return null;
    }
}
