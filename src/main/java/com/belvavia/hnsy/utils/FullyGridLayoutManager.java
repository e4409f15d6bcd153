package com.belvavia.hnsy.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 网格布局管理器。放在 ScrollView 里的 wrap_content 列表按全部内容测量高度，
 * support 28 的 GridLayoutManager 自身已支持（autoMeasure），这里沿用它。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
