/*
 * Fills the fragment's view fields by looking up each id in the inflated layout, and sets them all
 * back to null on unbind.
 */
package com.belvavia.hnsy.main.frag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belvavia.hnsy.R;

public class AfterSaleFrag_ViewBinding implements Unbinder {
    private AfterSaleFrag target;

    public AfterSaleFrag_ViewBinding(AfterSaleFrag target, View source) {
        this.target = target;

        // A missing id, or a view of the wrong type, raises an exception that names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.empty_image_view, "field 'emptyImageView'", ImageView.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
        target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    }

    @Override
    public void unbind() {
        AfterSaleFrag target = this.target;
        // A second unbind throws. The target is cleared before its fields, so bindings are dropped
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.emptyImageView = null;
        target.emptyText = null;
        target.empty = null;
    }
}
