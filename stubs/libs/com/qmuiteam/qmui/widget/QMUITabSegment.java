/*
 * Stand-in for QMUI 1.x: a horizontal tab bar. Each tab is a TextView drawn in the normal or the
 * selected colour, with a line under the selected one. Linked to a ViewPager, tapping a tab turns
 * the pager and turning the pager selects the tab.
 */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUITabSegment extends LinearLayout {
    public static final int MODE_FIXED = 1;

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private int selectedIndex = -1;
    private int normalColor = Color.GRAY;
    private int selectedColor = Color.BLACK;
    private boolean indicatorWidthAdjustContent = true;
    private ViewPager viewPager;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public QMUITabSegment addTab(Tab tab) {
        final int index = tabs.size();
        tabs.add(tab);
        TextView view = new TextView(getContext());
        view.setText(tab.text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(index);
            }
        });
        // MODE_FIXED: the tabs share the width equally.
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        updateTabs();
        return this;
    }

    private void onTabClick(int index) {
        if (index != selectedIndex) {
            selectTab(index);
            return;
        }
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            l.onTabReselected(index);
        }
    }

    public void selectTab(int index) {
        if (index < 0 || index >= tabs.size() || index == selectedIndex) {
            return;
        }
        int old = selectedIndex;
        selectedIndex = index;
        updateTabs();
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            if (old >= 0) {
                l.onTabUnselected(old);
            }
            l.onTabSelected(index);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Removes every tab; add new ones and call notifyDataChanged(). */
    public void reset() {
        tabs.clear();
        removeAllViews();
        selectedIndex = -1;
    }

    /** Selects the pager's page (or the first tab) again after the tabs were rebuilt. */
    public void notifyDataChanged() {
        int index = viewPager != null ? viewPager.getCurrentItem() : Math.max(selectedIndex, 0);
        selectedIndex = -1;
        selectTab(Math.min(index, tabs.size() - 1));
    }

    /**
     * Links the tabs and the pager. The stand-in always keeps the tabs added with addTab, as the
     * app asks with useAdapterTitle = false.
     */
    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitle) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            selectedIndex = -1;
            selectTab(pager.getCurrentItem());
        }
    }

    /** Only MODE_FIXED is used, and it is how the stand-in always lays out its tabs. */
    public void setMode(int mode) {
    }

    public void setIndicatorWidthAdjustContent(boolean adjust) {
        indicatorWidthAdjustContent = adjust;
        invalidate();
    }

    public void setDefaultNormalColor(int color) {
        normalColor = color;
        updateTabs();
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
        updateTabs();
    }

    /** The stand-in draws no count badges, so there is nothing to hide. */
    public void hideSignCountView(int index) {
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selectedIndex ? selectedColor : normalColor);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selectedIndex < 0 || selectedIndex >= getChildCount()) {
            return;
        }
        TextView tab = (TextView) getChildAt(selectedIndex);
        int left = tab.getLeft();
        int right = tab.getRight();
        if (indicatorWidthAdjustContent) {
            int textWidth = (int) tab.getPaint().measureText(tab.getText().toString());
            left = tab.getLeft() + (tab.getWidth() - textWidth) / 2;
            right = left + textWidth;
        }
        int height = (int) (2 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(selectedColor);
        canvas.drawRect(left, getHeight() - height, right, getHeight(), indicatorPaint);
    }

    public static class Tab {
        private final CharSequence text;

        public Tab(CharSequence text) {
            this.text = text;
        }
    }

    /** onDoubleTap is declared for the app's listeners; the stand-in does not detect double taps. */
    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }
}
