/*
 * Stand-in for QMUI 1.x: a button with fully rounded ends. It keeps a plain colour background
 * given in the layout as its fill and draws a thin border in its text colour.
 */
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class QMUIRoundButton extends Button {
    private final GradientDrawable shape = new GradientDrawable();

    public QMUIRoundButton(Context context) {
        this(context, null);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int fill = getBackground() instanceof ColorDrawable ? ((ColorDrawable) getBackground()).getColor() : Color.TRANSPARENT;
        shape.setColor(fill);
        shape.setStroke((int) (getResources().getDisplayMetrics().density + 0.5f), getCurrentTextColor());
        setBackground(shape);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        shape.setCornerRadius(Math.min(w, h) / 2f);
    }
}
