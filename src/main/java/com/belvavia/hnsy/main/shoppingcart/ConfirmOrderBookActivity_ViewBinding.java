/*
 * Connects ConfirmOrderBookActivity's layout to its fields in the same way as
 * ConfirmOrderActivity_ViewBinding. The constructor finds and casts each required view by id and
 * attaches a debounced listener to ten views, each of which forwards to onViewClicked. unbind()
 * must follow exactly once to clear the fields, the listeners and the binding's own references.
 * The ten View fields and target are the state these two calls share.
 */
package com.belvavia.hnsy.main.shoppingcart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavia.hnsy.views.UMExpandLayout;

import com.belvavia.hnsy.R;

/**
 * Binds ConfirmOrderBookActivity's views and clicks. Written by hand in the shape of the other bindings,
 * since no annotation processor runs. unbind() undoes both.
 */
public class ConfirmOrderBookActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind nulls it first, so calling unbind twice
   * throws.
   */
  private ConfirmOrderBookActivity target;

  /**
   * Plain references to the ten clicked views, kept apart from the activity's typed fields. This
   * lets unbind still remove their listeners after it has cleared those fields.
   */
  private View rlInvoiceView;

  private View btnPayNowView;

  private View ll_expressView;

  private View ll_selfView;

  private View rlUserAddressChoseView;

  private View ll_in_taxView;

  private View ll_not_taxView;

  private View ll_list_toggoleView;

  private View llShowDialogView;

  private View btnCommitOrderYdView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set. Otherwise
   * the first lookup, title, throws IllegalStateException.
   */
  public ConfirmOrderBookActivity_ViewBinding(ConfirmOrderBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it. Every id below must exist under
   * source; the order does not matter, since each lookup is independent.
   */
  public ConfirmOrderBookActivity_ViewBinding(final ConfirmOrderBookActivity target, View source) {
    this.target = target;

    View view;
    // Each quoted description names the field in the exception thrown if the id is missing or the
    // widget's class differs from the one passed.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    // Clickable views are found untyped first, then cast into the activity's field and kept in
    // rlInvoiceView, because both the listener and unbind need the view itself.
    view = Utils.findRequiredView(source, R.id.rl_invoice, "field 'rlInvoice' and method 'onViewClicked'");
    target.rlInvoice = Utils.castView(view, R.id.rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
    rlInvoiceView = view;
    // Debouncing drops a click that arrives before the main thread has re-enabled clicks after the
    // previous one. The flag is shared by all such listeners, so taps on two bound views in the
    // same frame count only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Hands over the clicked view, so the single onViewClicked has to tell all ten sources
        // apart by this argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_now, "field 'btnPayNow' and method 'onViewClicked'");
    target.btnPayNow = Utils.castView(view, R.id.btn_pay_now, "field 'btnPayNow'", Button.class);
    btnPayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_express and ll_self are both clickable and typed fields. tvCheckExpress and
    // tvCheckSelfTake are bound without listeners, so a row tap reaches only onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_express, "field 'll_express' and method 'onViewClicked'");
    target.ll_express = Utils.castView(view, R.id.ll_express, "field 'll_express'", LinearLayout.class);
    ll_expressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_toggle = Utils.findRequiredViewAsType(source, R.id.iv_toggle, "field 'iv_toggle'", ImageView.class);
    target.tvCheckExpress = Utils.findRequiredViewAsType(source, R.id.tv_check_express, "field 'tvCheckExpress'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_self, "field 'll_self' and method 'onViewClicked'");
    target.ll_self = Utils.castView(view, R.id.ll_self, "field 'll_self'", LinearLayout.class);
    ll_selfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCheckSelfTake = Utils.findRequiredViewAsType(source, R.id.tv_check_self_take, "field 'tvCheckSelfTake'", CheckBox.class);
    target.tvSelfTakeAddress = Utils.findRequiredViewAsType(source, R.id.tv_self_take_address, "field 'tvSelfTakeAddress'", TextView.class);
    target.tvStorePhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_store_phone_number, "field 'tvStorePhoneNumber'", TextView.class);
    target.llSelfTakeAddress = Utils.findRequiredViewAsType(source, R.id.ll_self_take_address, "field 'llSelfTakeAddress'", LinearLayout.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_address_chose, "field 'rlUserAddressChose' and method 'onViewClicked'");
    target.rlUserAddressChose = Utils.castView(view, R.id.rl_user_address_chose, "field 'rlUserAddressChose'", RelativeLayout.class);
    rlUserAddressChoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Untyped lookup: any widget with id v_line is accepted, so this line cannot fail on a cast.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    // ll_in_tax and ll_not_tax are the clickable rows. The CheckBoxes tv_include_tax and
    // tv_not_include_tax, bound just below, get no listener, so their state on a row tap is set
    // only by onViewClicked, if at all.
    view = Utils.findRequiredView(source, R.id.ll_in_tax, "field 'll_in_tax' and method 'onViewClicked'");
    target.ll_in_tax = Utils.castView(view, R.id.ll_in_tax, "field 'll_in_tax'", LinearLayout.class);
    ll_in_taxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_not_tax, "field 'll_not_tax' and method 'onViewClicked'");
    target.ll_not_tax = Utils.castView(view, R.id.ll_not_tax, "field 'll_not_tax'", LinearLayout.class);
    ll_not_taxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_include_tax = Utils.findRequiredViewAsType(source, R.id.tv_include_tax, "field 'tv_include_tax'", CheckBox.class);
    target.tv_not_include_tax = Utils.findRequiredViewAsType(source, R.id.tv_not_include_tax, "field 'tv_not_include_tax'", CheckBox.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tv_should_pay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'tv_should_pay'", TextView.class);
    target.tvShouldPrice = Utils.findRequiredViewAsType(source, R.id.tv_should_price, "field 'tvShouldPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_list_toggole, "field 'll_list_toggole' and method 'onViewClicked'");
    target.ll_list_toggole = Utils.castView(view, R.id.ll_list_toggole, "field 'll_list_toggole'", LinearLayout.class);
    ll_list_toggoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", EditText.class);
    target.ivInvoice = Utils.findRequiredViewAsType(source, R.id.iv_invoice, "field 'ivInvoice'", ImageView.class);
    target.expand_view = Utils.findRequiredViewAsType(source, R.id.expand_view, "field 'expand_view'", UMExpandLayout.class);
    // The description names only the method. No field receives ll_show_dialog or
    // btn_commit_order_yd, so the binding's own references are all that unbind has to reach them.
    view = Utils.findRequiredView(source, R.id.ll_show_dialog, "method 'onViewClicked'");
    llShowDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit_order_yd, "method 'onViewClicked'");
    btnCommitOrderYdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Copies target into a local and then nulls the field. The body uses the local, while a second
   * call sees null and throws.
   */
  @Override
  public void unbind() {
    ConfirmOrderBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field assigned in the constructor so the activity drops its view references. This
    // list has to be kept in step with the constructor.
    target.title = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserAddress = null;
    target.llUser = null;
    target.recyclerView = null;
    target.tvInvoiceType = null;
    target.rlInvoice = null;
    target.btnPayNow = null;
    target.ll_express = null;
    target.iv_toggle = null;
    target.tvCheckExpress = null;
    target.ll_self = null;
    target.tvCheckSelfTake = null;
    target.tvSelfTakeAddress = null;
    target.tvStorePhoneNumber = null;
    target.llSelfTakeAddress = null;
    target.tvAllPrice = null;
    target.rlUserAddressChose = null;
    target.v_line = null;
    target.ll_in_tax = null;
    target.ll_not_tax = null;
    target.tv_include_tax = null;
    target.tv_not_include_tax = null;
    target.scrollView = null;
    target.tv_should_pay = null;
    target.tvShouldPrice = null;
    target.ll_list_toggole = null;
    target.tvOrderRemark = null;
    target.ivInvoice = null;
    target.expand_view = null;

    // Clearing each listener removes the view's reference to the anonymous listener, and through
    // it to target. A view kept alive elsewhere then no longer holds the activity, and the binding
    // drops the view too.
    rlInvoiceView.setOnClickListener(null);
    rlInvoiceView = null;
    btnPayNowView.setOnClickListener(null);
    btnPayNowView = null;
    ll_expressView.setOnClickListener(null);
    ll_expressView = null;
    ll_selfView.setOnClickListener(null);
    ll_selfView = null;
    rlUserAddressChoseView.setOnClickListener(null);
    rlUserAddressChoseView = null;
    ll_in_taxView.setOnClickListener(null);
    ll_in_taxView = null;
    ll_not_taxView.setOnClickListener(null);
    ll_not_taxView = null;
    ll_list_toggoleView.setOnClickListener(null);
    ll_list_toggoleView = null;
    llShowDialogView.setOnClickListener(null);
    llShowDialogView = null;
    btnCommitOrderYdView.setOnClickListener(null);
    btnCommitOrderYdView = null;
  }
}
