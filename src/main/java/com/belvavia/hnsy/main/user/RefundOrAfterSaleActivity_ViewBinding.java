/*
 * Fills the title, right title text, list and refresh layout fields of RefundOrAfterSaleActivity
 * from a view tree, and unbind nulls them again. Clearing the target first makes a second unbind
 * throw, not repeat.
 */
package com.belvavia.hnsy.main.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belvavia.hnsy.R;

public class RefundOrAfterSaleActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; null once unbound, which is how unbind detects a repeat call.
     */
    private RefundOrAfterSaleActivity target;

    @UiThread
    public RefundOrAfterSaleActivity_ViewBinding(RefundOrAfterSaleActivity target) {
        // Uses the decor view as the lookup root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundOrAfterSaleActivity_ViewBinding(RefundOrAfterSaleActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundOrAfterSaleActivity target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.titleRightText = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
