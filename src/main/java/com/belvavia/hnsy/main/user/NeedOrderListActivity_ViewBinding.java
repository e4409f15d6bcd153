/*
 * Fills the title, tab bar and pager fields of NeedOrderListActivity from a view tree, and unbind
 * nulls them again. The target reference is cleared first, so each binding unbinds only once.
 */
package com.belvavia.hnsy.main.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.belvavia.hnsy.R;

public class NeedOrderListActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; null after unbind, which marks the binding as spent.
     */
    private NeedOrderListActivity target;

    @UiThread
    public NeedOrderListActivity_ViewBinding(NeedOrderListActivity target) {
        // Looks up from the decor view, so this needs the content view already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NeedOrderListActivity_ViewBinding(NeedOrderListActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
        target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'contentViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NeedOrderListActivity target = this.target;
        // Throws on a second unbind instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tabSegment = null;
        target.contentViewPager = null;
    }
}
