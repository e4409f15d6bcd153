/*
 * Fills five view fields of RefundOrAfterSaleDetail1Activity from a view tree, including the
 * commit text, and unbind sets them back to null. Each lookup needs its id in the layout and casts
 * to the stated type. Because the target is cleared first, each binding unbinds only once.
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

public class RefundOrAfterSaleDetail1Activity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; null after unbind, which marks the binding as spent.
     */
    private RefundOrAfterSaleDetail1Activity target;

    @UiThread
    public RefundOrAfterSaleDetail1Activity_ViewBinding(RefundOrAfterSaleDetail1Activity target) {
        // Looks up from the decor view, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundOrAfterSaleDetail1Activity_ViewBinding(RefundOrAfterSaleDetail1Activity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The commit text is the one field this binding has beyond those of
        // RefundOrAfterSaleActivity's binding.
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundOrAfterSaleDetail1Activity target = this.target;
        // A repeat unbind throws instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.titleRightText = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvCommit = null;
    }
}
