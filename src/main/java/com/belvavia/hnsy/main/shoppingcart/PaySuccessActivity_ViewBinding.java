/*
 * Connects PaySuccessActivity's annotated fields and click handler to views in its layout. The
 * constructor finds each view under a root view, assigns it to the activity's field, and wires the
 * three clickable ones to onViewClicked through debouncing listeners. unbind later nulls those
 * fields and removes the listeners, and it may run only once.
 */
package com.belvavia.hnsy.main.shoppingcart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private PaySuccessActivity target;

    /**
     * Clickable views are kept here so that unbind can remove their listeners after the activity's
     * fields are nulled.
     */
    private View tvCheckOrderClick;
    private View titleRightTextClick;
    private View titleBackBtnClick;

    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        // Uses the window's decor view as the root, so the lookups cover the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type; the quoted description goes
        // into that error message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_check_order, "field 'tvCheckOrder' and method 'onViewClicked'");
        target.tvCheckOrder = Utils.castView(view, R.id.tv_check_order, "field 'tvCheckOrder'", TextView.class);
        tvCheckOrderClick = view;
        // All DebouncingOnClickListener instances share their debounce state, so after one click,
        // any further click on a debounced view is dropped until a re-enable posted to the main
        // thread has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_right_text, "field 'titleRightText' and method 'onViewClicked'");
        target.titleRightText = Utils.castView(view, R.id.title_right_text, "field 'titleRightText'", TextView.class);
        titleRightTextClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.tv_remark_xh = Utils.findRequiredViewAsType(source, R.id.tv_remark_xh, "field 'tv_remark_xh'", TextView.class);
        // The same view gets a second listener in PaySuccessActivity.init; whichever
        // setOnClickListener call comes later is the one kept.
        view = Utils.findRequiredView(source, R.id.title_back_btn, "field 'titleBackBtn' and method 'onViewClicked'");
        target.titleBackBtn = Utils.castView(view, R.id.title_back_btn, "field 'titleBackBtn'", ImageView.class);
        titleBackBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PaySuccessActivity target = this.target;
        // A second unbind throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tvCheckOrder = null;
        target.titleRightText = null;
        target.tv_order_number = null;
        target.tv_status = null;
        target.tv_remark = null;
        target.tv_remark_xh = null;
        target.titleBackBtn = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        tvCheckOrderClick.setOnClickListener(null);
        tvCheckOrderClick = null;
        titleRightTextClick.setOnClickListener(null);
        titleRightTextClick = null;
        titleBackBtnClick.setOnClickListener(null);
        titleBackBtnClick = null;
    }
}
