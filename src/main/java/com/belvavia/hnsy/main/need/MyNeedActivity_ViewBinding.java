/*
 * Binds the views of MyNeedActivity's layout to the activity's fields and sends clicks on eight of
 * those views to the activity's single onViewClicked method. Binding happens once, in the
 * constructor, by looking each id up under a source view. unbind reverses the work: it nulls the
 * activity's 22 view fields, removes every click listener it set, and drops its own references.
 * The object is usable for exactly one bind/unbind cycle, because unbind clears target and refuses
 * a second call.
 */
package com.belvavia.hnsy.main.need;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class MyNeedActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; it is non-null from construction until unbind, and null
     * afterwards marks the bindings as cleared.
     */
    private MyNeedActivity target;

    /**
     * Each of these eight fields keeps one view that was given a click listener, so unbind can
     * detach it; four of them (ll_express, ll_self, ll_include_tax, ll_not_tax) have no matching
     * field on the activity and are referenced only here.
     */
    private View view7f090326;
    private View view7f09031b;
    private View view7f090068;
    private View view7f0903dc;
    private View view7f09020e;
    private View view7f09023f;
    private View view7f090216;
    private View view7f090228;

    /**
     * Searches the window's decor view, so the activity's layout must already be in the window;
     * otherwise the first required lookup throws.
     */
    public MyNeedActivity_ViewBinding(MyNeedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyNeedActivity_ViewBinding(final MyNeedActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws if the id is absent under source or the view is not
        // of the given class, and the quoted description goes into that error message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
        target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
        target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
        // Clickable views are found untyped first, because the same View is kept for the listener
        // and for unbind, then cast separately for the activity field.
        View view = Utils.findRequiredView(source, R.id.rl_user_address_chose, "field 'rlUserAddressChose' and method 'onViewClicked'");
        target.rlUserAddressChose = Utils.castView(view, R.id.rl_user_address_chose, "field 'rlUserAddressChose'", RelativeLayout.class);
        this.view7f090326 = view;
        // The listener captures the final target, and all eight listeners call the same
        // onViewClicked, so that method must tell clicks apart by v's id;
        // DebouncingOnClickListener passes clicks through doClick while dropping rapid repeat
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivInvoice = Utils.findRequiredViewAsType(source, R.id.iv_invoice, "field 'ivInvoice'", ImageView.class);
        target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.rl_invoice, "field 'rlInvoice' and method 'onViewClicked'");
        target.rlInvoice = Utils.castView(view2, R.id.rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
        this.view7f09031b = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These four check boxes get no listener of their own here; click listeners are attached
        // only to the ll_express, ll_self, ll_include_tax and ll_not_tax views further down.
        target.tvCheckExpress = Utils.findRequiredViewAsType(source, R.id.tv_check_express, "field 'tvCheckExpress'", CheckBox.class);
        target.tvCheckSelfTake = Utils.findRequiredViewAsType(source, R.id.tv_check_self_take, "field 'tvCheckSelfTake'", CheckBox.class);
        target.tv_include_tax = Utils.findRequiredViewAsType(source, R.id.tv_include_tax, "field 'tv_include_tax'", CheckBox.class);
        target.tv_not_include_tax = Utils.findRequiredViewAsType(source, R.id.tv_not_include_tax, "field 'tv_not_include_tax'", CheckBox.class);
        target.tvSelfTakeAddress = Utils.findRequiredViewAsType(source, R.id.tv_self_take_address, "field 'tvSelfTakeAddress'", TextView.class);
        target.tvStorePhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_store_phone_number, "field 'tvStorePhoneNumber'", TextView.class);
        target.llSelfTakeAddress = Utils.findRequiredViewAsType(source, R.id.ll_self_take_address, "field 'llSelfTakeAddress'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        View view3 = Utils.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'onViewClicked'");
        target.btn_buy = Utils.castView(view3, R.id.btn_buy, "field 'btn_buy'", Button.class);
        this.view7f090068 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_need_message = Utils.findRequiredViewAsType(source, R.id.ll_need_message, "field 'll_need_message'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view4 = Utils.findRequiredView(source, R.id.tv_add_need, "field 'tv_add_need' and method 'onViewClicked'");
        target.tv_add_need = Utils.castView(view4, R.id.tv_add_need, "field 'tv_add_need'", TextView.class);
        this.view7f0903dc = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        // From here on the views are looked up only to receive clicks, so the description names
        // the method and no activity field is assigned.
        View view5 = Utils.findRequiredView(source, R.id.ll_express, "method 'onViewClicked'");
        this.view7f09020e = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.ll_self, "method 'onViewClicked'");
        this.view7f09023f = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.ll_include_tax, "method 'onViewClicked'");
        this.view7f090216 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.ll_not_tax, "method 'onViewClicked'");
        this.view7f090228 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must run at most once, after the constructor; calling it again throws instead of silently
     * doing nothing.
     */
    @Override
    public void unbind() {
        MyNeedActivity target = this.target;
        // A null target means unbind already ran, for example when it is called twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field and listener work, so a repeated call fails at the check above
        // even though this call continues with its local copy.
        this.target = null;

        // Nulling the 22 activity fields drops the activity's references to the views; any later
        // use of these fields in the activity sees null.
        target.title = null;
        target.tvUserName = null;
        target.tvUserPhone = null;
        target.llUser = null;
        target.tvUserAddress = null;
        target.rlUserAddressChose = null;
        target.ivInvoice = null;
        target.tvInvoiceType = null;
        target.rlInvoice = null;
        target.tvCheckExpress = null;
        target.tvCheckSelfTake = null;
        target.tv_include_tax = null;
        target.tv_not_include_tax = null;
        target.tvSelfTakeAddress = null;
        target.tvStorePhoneNumber = null;
        target.llSelfTakeAddress = null;
        target.scrollView = null;
        target.btn_buy = null;
        target.ll_need_message = null;
        target.recyclerView = null;
        target.tv_add_need = null;
        target.tv_count = null;

        // Each listener holds the activity through its captured target, so removing it from the
        // view breaks that link before the stored reference is dropped; the null checks are
        // skipped because the constructor set all eight fields.
        this.view7f090326.setOnClickListener(null);
        this.view7f090326 = null;
        this.view7f09031b.setOnClickListener(null);
        this.view7f09031b = null;
        this.view7f090068.setOnClickListener(null);
        this.view7f090068 = null;
        this.view7f0903dc.setOnClickListener(null);
        this.view7f0903dc = null;
        this.view7f09020e.setOnClickListener(null);
        this.view7f09020e = null;
        this.view7f09023f.setOnClickListener(null);
        this.view7f09023f = null;
        this.view7f090216.setOnClickListener(null);
        this.view7f090216 = null;
        this.view7f090228.setOnClickListener(null);
        this.view7f090228 = null;
    }
}
