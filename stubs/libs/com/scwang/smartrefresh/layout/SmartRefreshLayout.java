/*
 * Stand-in for SmartRefreshLayout 1.0.x: a FrameLayout around one content view (usually a
 * RecyclerView). Dragging down while the content is at its top, further than a threshold, calls
 * onRefresh; dragging up at the end of the content, or scrolling a RecyclerView to its end, calls
 * onLoadmore. Each stays off while disabled or until finishRefresh()/finishLoadmore().
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshLoadmoreListener listener;

    private final int touchSlop;
    private final int threshold;
    private float downY;
    // 1 = pulling down (refresh), -1 = pulling up (load more), 0 = not dragging
    private int dragging;
    private RecyclerView watchedList;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadmore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadmore() {
        loading = false;
    }

    public void autoRefresh() {
        startRefresh();
    }

    private void startRefresh() {
        if (!enableRefresh || refreshing) {
            return;
        }
        refreshing = true;
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        if (!enableLoadmore || loading || refreshing) {
            return;
        }
        loading = true;
        if (listener != null) {
            listener.onLoadmore(this);
        }
    }

    /** The view whose scroll position decides whether a drag refreshes or loads more. */
    private View scrollTarget() {
        View content = getChildAt(0);
        View found = content instanceof ViewGroup ? findScrollable((ViewGroup) content) : null;
        return found != null ? found : content;
    }

    private static View findScrollable(ViewGroup group) {
        if (group instanceof RecyclerView || group instanceof ScrollView || group instanceof NestedScrollView) {
            return group;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = child instanceof ViewGroup ? findScrollable((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View target = scrollTarget();
        RecyclerView list = target instanceof RecyclerView ? (RecyclerView) target : null;
        if (list != watchedList) {
            if (watchedList != null) {
                watchedList.removeOnScrollListener(scrollListener);
            }
            watchedList = list;
            if (list != null) {
                list.addOnScrollListener(scrollListener);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Also reached when no child took the touch, so the drag is tracked here as well.
        trackDrag(ev);
        View content = getChildAt(0);
        if (dragging == 0 || content == null) {
            return true;
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger at half speed, in the dragged direction only.
                content.setTranslationY(dragging > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.animate().translationY(0).start();
                boolean past = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy / 2) >= threshold;
                if (past && dragging > 0) {
                    startRefresh();
                } else if (past) {
                    startLoadmore();
                }
                dragging = 0;
                break;
            default:
                break;
        }
        return true;
    }

    /** Starts a drag once the finger has moved past the touch slop at the matching edge. */
    private void trackDrag(MotionEvent ev) {
        View target = scrollTarget();
        if (target == null) {
            return;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging == 0) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && enableRefresh && !refreshing && !target.canScrollVertically(-1)) {
                dragging = 1;
            } else if (dy < -touchSlop && enableLoadmore && !loading && !target.canScrollVertically(1)) {
                dragging = -1;
            }
        }
    }
}
