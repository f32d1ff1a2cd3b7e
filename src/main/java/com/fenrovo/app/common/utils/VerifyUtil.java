package com.fenrovo.app.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Input and state checks.
 */
public class VerifyUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True when the list is non-null and not empty.
     */
    public static boolean isNotNullArray(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * True only when the WeChat app is installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
