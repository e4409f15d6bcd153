/*
 * Connects PayWayActivity's fields and click handler to its layout views. The constructor looks up
 * each required view under a root view, stores it in the activity's field, and routes six
 * clickable views to onViewClicked through debouncing listeners. Three of those views
 * (tv_check_wx_btn, tv_check_zfb_btn, tv_check_xx_btn) get only a listener and no field. unbind
 * runs once, nulls the activity's sixteen view fields and detaches all six listeners.
 */
package com.belvavia.hnsy.main.shoppingcart;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class PayWayActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses that null to refuse a second call.
     */
    private PayWayActivity target;

    /**
     * Views whose listeners unbind must clear; the last three have no field in the activity, so
     * these references are the only handle on them.
     */
    private View ivZfpzClick;
    private View btnPayNowClick;
    private View llShowDialogClick;
    private View tvCheckWxBtn;
    private View tvCheckZfbBtn;
    private View tvCheckXxBtn;

    public PayWayActivity_ViewBinding(PayWayActivity target) {
        // With the decor view as root, every lookup searches the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public PayWayActivity_ViewBinding(final PayWayActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The three CheckBoxes are bound as fields only; their clicks are not wired here, and the
        // separate *_btn views below carry the click handling.
        target.tvCheckWx = Utils.findRequiredViewAsType(source, R.id.tv_check_wx, "field 'tvCheckWx'", CheckBox.class);
        target.tvCheckZfb = Utils.findRequiredViewAsType(source, R.id.tv_check_zfb, "field 'tvCheckZfb'", CheckBox.class);
        target.tvCheckXx = Utils.findRequiredViewAsType(source, R.id.tv_check_xx, "field 'tvCheckXx'", CheckBox.class);
        View view;
        // Looked up as a plain View first, so the same object can be cast into the field, kept for
        // unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_zfpz, "field 'ivZfpz' and method 'onViewClicked'");
        target.ivZfpz = Utils.castView(view, R.id.iv_zfpz, "field 'ivZfpz'", ImageView.class);
        ivZfpzClick = view;
        // All listeners here share ButterKnife's debounce state, so a second click on any of these
        // views is dropped until the posted re-enable runs on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so the one activity method receives whichever of
                // the six views was tapped.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay_now, "field 'btnPayNow' and method 'onViewClicked'");
        target.btnPayNow = Utils.castView(view, R.id.btn_pay_now, "field 'btnPayNow'", Button.class);
        btnPayNowClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llTakePic = Utils.findRequiredViewAsType(source, R.id.ll_take_pic, "field 'llTakePic'", LinearLayout.class);
        target.llTopTwo = Utils.findRequiredViewAsType(source, R.id.ll_top_two, "field 'llTopTwo'", LinearLayout.class);
        target.tvShouldPrice = Utils.findRequiredViewAsType(source, R.id.tv_should_price, "field 'tvShouldPrice'", TextView.class);
        target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
        target.tvShouldPay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'tvShouldPay'", TextView.class);
        // Setting a click listener also makes this LinearLayout clickable.
        view = Utils.findRequiredView(source, R.id.ll_show_dialog, "field 'll_show_dialog' and method 'onViewClicked'");
        target.ll_show_dialog = Utils.castView(view, R.id.ll_show_dialog, "field 'll_show_dialog'", LinearLayout.class);
        llShowDialogClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_all_price = Utils.findRequiredViewAsType(source, R.id.ll_all_price, "field 'll_all_price'", LinearLayout.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.tv_receive_name = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tv_receive_name'", TextView.class);
        target.tvBankCount = Utils.findRequiredViewAsType(source, R.id.tv_bank_count, "field 'tvBankCount'", TextView.class);
        // Bound for its click only: the description names no field, and nothing is assigned to the
        // activity.
        view = Utils.findRequiredView(source, R.id.tv_check_wx_btn, "method 'onViewClicked'");
        tvCheckWxBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_zfb_btn, "method 'onViewClicked'");
        tvCheckZfbBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_xx_btn, "method 'onViewClicked'");
        tvCheckXxBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayWayActivity target = this.target;
        // Throws when the bindings were already cleared, so unbind must not be called twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the bound views.
        target.title = null;
        target.tvCheckWx = null;
        target.tvCheckZfb = null;
        target.tvCheckXx = null;
        target.ivZfpz = null;
        target.btnPayNow = null;
        target.llTakePic = null;
        target.llTopTwo = null;
        target.tvShouldPrice = null;
        target.tvAllPrice = null;
        target.tvShouldPay = null;
        target.ll_show_dialog = null;
        target.ll_all_price = null;
        target.tvBankName = null;
        target.tv_receive_name = null;
        target.tvBankCount = null;

        // Listeners are cleared on all six stored views, including the three with no activity
        // field, which removes the anonymous listeners' hold on the activity.
        ivZfpzClick.setOnClickListener(null);
        ivZfpzClick = null;
        btnPayNowClick.setOnClickListener(null);
        btnPayNowClick = null;
        llShowDialogClick.setOnClickListener(null);
        llShowDialogClick = null;
        tvCheckWxBtn.setOnClickListener(null);
        tvCheckWxBtn = null;
        tvCheckZfbBtn.setOnClickListener(null);
        tvCheckZfbBtn = null;
        tvCheckXxBtn.setOnClickListener(null);
        tvCheckXxBtn = null;
    }
}
