/*
 * Adds nothing to RecyclerView; it only supplies the constructor that inflating it from a layout
 * with attributes needs.
 */
package com.belvavia.hnsy.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 浏览记录、收藏列表用的 RecyclerView。行里的删除按钮直接显示在行中，不需要侧滑露出，
 * 所以这里就是普通的 RecyclerView。
 */
public class SlideRecyclerView extends RecyclerView {

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
