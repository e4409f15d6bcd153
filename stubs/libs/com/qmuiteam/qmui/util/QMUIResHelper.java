/*
 * Stand-in for QMUI 1.x: reads a dimension attribute from the context's theme (0 when the theme
 * does not set it).
 */
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.util.TypedValue;

public class QMUIResHelper {
    public static int getAttrDimen(Context context, int attrRes) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attrRes, value, true)) {
            return 0;
        }
        return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
    }
}
