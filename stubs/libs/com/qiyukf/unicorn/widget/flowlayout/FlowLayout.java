/*
 * Stand-in for Qiyu's (Unicorn SDK) FlowLayout: lays its children out left to right and starts a
 * new line when the next child does not fit — the same work as the QMUIFloatLayout stand-in.
 */
package com.qiyukf.unicorn.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public class FlowLayout extends QMUIFloatLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
