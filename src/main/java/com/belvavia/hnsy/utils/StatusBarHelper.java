/*
 * Turns the status bar of one activity white with dark icons, and reports through its return value
 * whether the system was new enough to do it.
 */
package com.belvavia.hnsy.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：白底深色图标
 */
public class StatusBarHelper {

    private StatusBarHelper() {
    }

    /**
     * Android 6.0 起设为白色状态栏、深色图标，返回 true；更早的系统不支持，返回 false
     */
    public static boolean setStatusBarLightMode(Activity activity) {
        // Below API 23 the dark-icon flag does not exist, so the window is left as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        Window window = activity.getWindow();
        // A translucent status bar would ignore the colour set below, and the colour only takes
        // effect while the window draws the system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        View decorView = window.getDecorView();
        // OR keeps the visibility flags already on the decor view and only adds the dark-icon one.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}
