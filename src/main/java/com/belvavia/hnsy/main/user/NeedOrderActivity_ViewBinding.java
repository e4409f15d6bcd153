/*
 * Fills the view fields of NeedOrderActivity from a view tree and routes clicks on the delete row
 * to the activity's onViewClicked; unbind undoes both. Construction looks every view up at once,
 * so the layout must already hold all twelve ids, and ButterKnife fails on the first one missing.
 * The target reference is the shared state: unbind clears it before anything else, so each binding
 * can be unbound only once. The delete row is kept in its own field so that its listener can still
 * be removed after the activity's fields are nulled.
 */
package com.belvavia.hnsy.main.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class NeedOrderActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills; set to null by unbind, which also marks the
     * binding as already unbound.
     */
    private NeedOrderActivity target;

    /**
     * Holds the same view as target.delLayout, since both come from R.id.del_layout. It is kept
     * here so unbind can detach the click listener without reading the activity.
     */
    private View delLayout;

    @UiThread
    public NeedOrderActivity_ViewBinding(NeedOrderActivity target) {
        // Uses the window's decor view as the lookup root, so this must run after the activity has
        // set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NeedOrderActivity_ViewBinding(final NeedOrderActivity target, View source) {
        this.target = target;

        // Each lookup casts to the given class, so an id that resolves to a view of another type
        // fails here, not later in the activity.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
        target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", LinearLayout.class);
        target.otherRequirementsText = Utils.findRequiredViewAsType(source, R.id.other_requirements_text, "field 'otherRequirementsText'", TextView.class);
        target.commentText = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'commentText'", TextView.class);
        target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
        target.delLayout = Utils.findRequiredViewAsType(source, R.id.del_layout, "field 'delLayout'", RelativeLayout.class);
        target.tvExamRemark = Utils.findRequiredViewAsType(source, R.id.tv_exam_remark, "field 'tvExamRemark'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvCommitTime = Utils.findRequiredViewAsType(source, R.id.tv_commit_time, "field 'tvCommitTime'", TextView.class);
        target.llBillMessage = Utils.findRequiredViewAsType(source, R.id.ll_bill_message, "field 'llBillMessage'", LinearLayout.class);

        View view;
        // Looks up del_layout a second time, this time for the click binding; the message text
        // names the method so that a failure says which binding needed the view.
        view = Utils.findRequiredView(source, R.id.del_layout, "method 'onViewClicked'");
        delLayout = view;
        // ButterKnife's debouncing listener ignores a click that arrives right after one it has
        // just handled, so quick double taps call onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NeedOrderActivity target = this.target;
        // A second unbind, or an unbind after a failed construction left target unset, throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeat call is stopped by the check above.
        this.target = null;

        target.title = null;
        target.statusTv = null;
        target.contentLayout = null;
        target.imageLayout = null;
        target.otherRequirementsText = null;
        target.commentText = null;
        target.commentLayout = null;
        target.delLayout = null;
        target.tvExamRemark = null;
        target.tvOrderNumber = null;
        target.tvCommitTime = null;
        target.llBillMessage = null;

        // Detaching the listener stops the delete row from holding the activity after unbind.
        delLayout.setOnClickListener(null);
        // Drops this binding's own reference last, after the listener has been removed through it.
        delLayout = null;
    }
}
