/*
 * Stand-in for QMUI 1.x: screen size and dp-to-pixel helpers, from the display metrics.
 */
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp2px and dpToPx multiply by density, add 0.5 and truncate, so 3 dp at density 1.5 gives 5.
 */
public class QMUIDisplayHelper {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
