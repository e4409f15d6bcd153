/*
 * Animates an arrow to 180° or back to 0° over 200 ms. The target angle is absolute, so repeating
 * a call does not turn it further.
 */
package com.belvavia.hnsy.utils;

import android.widget.ImageView;

/**
 * 展开/收起箭头的旋转
 */
public class RotateUtils {

    private static final long DURATION = 200;

    private RotateUtils() {
    }

    /**
     * isShow 为 false（当前收起）时箭头转到 180°，为 true 时转回 0°
     */
    public static void rotateArrow(ImageView arrow, boolean isShow) {
        arrow.animate().rotation(isShow ? 0f : 180f).setDuration(DURATION).start();
    }
}
