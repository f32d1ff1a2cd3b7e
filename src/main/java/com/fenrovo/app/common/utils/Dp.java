package com.fenrovo.app.common.utils;

import com.fenrovo.app.App;

/**
 * dp to pixels with the application context's density.
 */
public class Dp {
    public static int dip2px(int dp) {
        return (int) (dp * App.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
