/*
 * Animates its own layout height between 0 and its content's height, keeping isExpand as the
 * target state. toggleExpand() starts from the current height, so a tap during a running animation
 * reverses from wherever the height is. After expanding it returns to WRAP_CONTENT;
 * reSetViewDimensions() does the same at once and marks it expanded. Both cancel any running
 * animation first.
 */
package com.belvavia.hnsy.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 可展开/收起的容器。开始是展开的（高度随内容）；toggleExpand() 用动画把高度收到 0 或
 * 展开回内容的高度。内容变了（如列表刷新）后调 reSetViewDimensions() 重新按内容量高度并展开。
 */
public class UMExpandLayout extends FrameLayout {

    private static final long DURATION = 300;

    /**
     * Holds the state being moved to, not the one on screen while an animation runs.
     */
    private boolean isExpand = true;
    private ValueAnimator animator;

    public UMExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按当前内容重新测量：高度改回随内容，状态为展开
     */
    public void reSetViewDimensions() {
        cancelAnimation();
        isExpand = true;
        setViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 展开的收起，收起的展开；返回切换后的状态（true 为展开）
     */
    public boolean toggleExpand() {
        cancelAnimation();
        if (isExpand) {
            // Collapsing goes from the current height to 0; the height then stays fixed at 0 until
            // the next expand.
            animateHeight(getHeight(), 0, false);
        } else {
            animateHeight(getHeight(), measureContentHeight(), true);
        }
        // Flipped as soon as the animation starts, so the returned value is the state being
        // animated towards.
        isExpand = !isExpand;
        return isExpand;
    }

    private int measureContentHeight() {
        int width = getWidth();
        // Before the first layout the view has no width, so the parent's width is tried; if
        // neither is known, children are measured with an unspecified width.
        if (width <= 0 && getParent() instanceof View) {
            width = ((View) getParent()).getWidth();
        }
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(),
                    child.getLayoutParams().width), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Children overlap as in a FrameLayout, so the result is the tallest visible child
            // plus vertical padding; with no visible children it is just the padding.
            height = Math.max(height, child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
        }
        return height;
    }

    private void animateHeight(int from, int to, final boolean expandAtEnd) {
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setViewHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (expandAtEnd) {
                    // 展开后高度再随内容，内容后来有变化也能完整显示
                    setViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            // Listeners are removed first because cancel() also ends the animation, which would
            // otherwise set WRAP_CONTENT on a view that is about to move the other way.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    private void setViewHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Does nothing until the view has layout params, that is, before it is added to a parent.
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }
}
