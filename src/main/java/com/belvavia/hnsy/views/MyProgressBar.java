/*
 * Draws a horizontal rounded bar: a grey track across the padded width and a theme-coloured fill
 * whose length follows progress out of 1000. setProgress clamps the value and redraws, and
 * onMeasure supplies a default height when the layout gives none.
 */
package com.belvavia.hnsy.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belvavia.hnsy.R;

/**
 * 横向进度条（我的等级）。进度 0~1000：MyLevelActivity 传入 比例 × 1000，满级传 1000。
 */
public class MyProgressBar extends View {

    private static final int MAX = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 1500 becomes 1000 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    /**
     * 布局没给固定高度时取 8dp 高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int wanted = (int) (8 * getResources().getDisplayMetrics().density + 0.5f) + getPaddingTop() + getPaddingBottom();
            // At density 3, wanted is 24 px plus padding; an AT_MOST limit smaller than that wins,
            // and UNSPECIFIED takes wanted as is.
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // A corner radius of half the height gives both ends a full semicircle.
        float radius = (bottom - top) / 2;

        paint.setColor(getResources().getColor(R.color.color_e1));
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // Zero progress draws only the grey track.
        if (progress > 0) {
            paint.setColor(getResources().getColor(R.color.theme));
            // Computed in float: with a 300 px track, progress 250 fills 300 × 250 / 1000 = 75 px
            // from the left edge.
            rect.set(left, top, left + (right - left) * progress / MAX, bottom);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
