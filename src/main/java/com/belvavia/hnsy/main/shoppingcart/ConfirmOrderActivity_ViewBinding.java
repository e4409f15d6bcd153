/*
 * Connects the confirm-order layout to ConfirmOrderActivity. The constructor finds each required
 * view by id and casts it into the activity's matching field. It also attaches a debounced click
 * listener to twelve views, and every one of them forwards to the activity's single onViewClicked.
 * unbind() reverses all of this and may run only once, after the constructor has finished: it
 * clears the activity's fields, detaches every listener and drops the binding's own references.
 * Between those two calls, the binding's state is the target plus one reference per clickable
 * view.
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
 * Binds ConfirmOrderActivity's views and clicks. Written by hand in the shape of the other bindings,
 * since no annotation processor runs. unbind() undoes both.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind; finding it null is how a second
   * unbind call is caught.
   */
  private ConfirmOrderActivity target;

  /**
   * Each field ending in View holds a clicked view as a plain View, separate from the activity's
   * typed field. This lets unbind still reach the view to remove its listener after it has cleared
   * the activity's fields.
   */
  private View llShowDialogView;

  private View llCheck30View;

  private View ll_list_toggoleView;

  private View rlUserAddressChoseView;

  private View llCheck7View;

  private View llCheck60View;

  private View rlInvoiceView;

  private View btnPayNowView;

  /**
   * This field and the next three hold views that have no field on the activity. These references
   * are the only way unbind can reach those views to detach their listeners.
   */
  private View llSpotOrderView;

  private View llLendOrderView;

  private View llExpressView;

  private View llSelfView;

  /**
   * Searches the window's decor view, so call this only after setContentView. Before that the ids
   * are absent, and the first required lookup throws IllegalStateException.
   */
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root that every id is searched under. target is final because each anonymous
   * listener below captures it.
   */
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    // Reused for every clickable lookup: the view is found as a plain View, cast into the
    // activity's field, stored in the matching View field and then given its listener.
    View view;
    // findRequiredViewAsType finds and casts in one step. The quoted text names the field in the
    // exception thrown when the id is missing or the widget has another type. For example, an
    // iv_invoice that is not an ImageView fails here rather than at first use.
    target.ivInvoice = Utils.findRequiredViewAsType(source, R.id.iv_invoice, "field 'ivInvoice'", ImageView.class);
    target.iv_toggle = Utils.findRequiredViewAsType(source, R.id.iv_toggle, "field 'iv_toggle'", ImageView.class);
    // The class argument decides the cast, not the field's name. It has to match the widget
    // declared in the layout, which here is a CheckBox.
    target.tvCheckAll = Utils.findRequiredViewAsType(source, R.id.tv_check_all, "field 'tvCheckAll'", CheckBox.class);
    target.tv_check_30 = Utils.findRequiredViewAsType(source, R.id.tv_check_30, "field 'tv_check_30'", CheckBox.class);
    target.tv_check_7 = Utils.findRequiredViewAsType(source, R.id.tv_check_7, "field 'tv_check_7'", CheckBox.class);
    target.ll_last_return_time = Utils.findRequiredViewAsType(source, R.id.ll_last_return_time, "field 'll_last_return_time'", LinearLayout.class);
    target.tvCheckSome = Utils.findRequiredViewAsType(source, R.id.tv_check_some, "field 'tvCheckSome'", CheckBox.class);
    target.tv_check_60 = Utils.findRequiredViewAsType(source, R.id.tv_check_60, "field 'tv_check_60'", CheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The lookup is split into findRequiredView and castView because the listener and unbind both
    // need the view untyped. The description names both the field and the method, so a missing id
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.ll_show_dialog, "field 'llShowDialog' and method 'onViewClicked'");
    target.llShowDialog = Utils.castView(view, R.id.ll_show_dialog, "field 'llShowDialog'", LinearLayout.class);
    llShowDialogView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread has
    // re-enabled clicks after the previous one. That flag is shared by all such listeners, so a
    // fast second tap on any bound view is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the one onViewClicked serves all twelve views and
        // has to tell them apart by this argument.
        target.onViewClicked(p0);
      }
    });
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    // The rows ll_check_30, ll_check_7 and ll_check_60 carry the click. The CheckBoxes bound
    // separately get no listener here, so any change to their checked state on a row tap is left
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_check_30, "field 'llCheck30' and method 'onViewClicked'");
    target.llCheck30 = Utils.castView(view, R.id.ll_check_30, "field 'llCheck30'", LinearLayout.class);
    llCheck30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_list_toggole, "field 'll_list_toggole' and method 'onViewClicked'");
    target.ll_list_toggole = Utils.castView(view, R.id.ll_list_toggole, "field 'll_list_toggole'", LinearLayout.class);
    ll_list_toggoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStorePhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_store_phone_number, "field 'tvStorePhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_address_chose, "field 'rlUserAddressChose' and method 'onViewClicked'");
    target.rlUserAddressChose = Utils.castView(view, R.id.rl_user_address_chose, "field 'rlUserAddressChose'", RelativeLayout.class);
    rlUserAddressChoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_check_7, "field 'llCheck7' and method 'onViewClicked'");
    target.llCheck7 = Utils.castView(view, R.id.ll_check_7, "field 'llCheck7'", LinearLayout.class);
    llCheck7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.expand_view = Utils.findRequiredViewAsType(source, R.id.expand_view, "field 'expand_view'", UMExpandLayout.class);
    target.tvCheckSelfTake = Utils.findRequiredViewAsType(source, R.id.tv_check_self_take, "field 'tvCheckSelfTake'", CheckBox.class);
    target.tvCheckExpress = Utils.findRequiredViewAsType(source, R.id.tv_check_express, "field 'tvCheckExpress'", CheckBox.class);
    target.tvShouldPrice = Utils.findRequiredViewAsType(source, R.id.tv_should_price, "field 'tvShouldPrice'", TextView.class);
    target.llSelfTakeAddress = Utils.findRequiredViewAsType(source, R.id.ll_self_take_address, "field 'llSelfTakeAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_check_60, "field 'llCheck60' and method 'onViewClicked'");
    target.llCheck60 = Utils.castView(view, R.id.ll_check_60, "field 'llCheck60'", LinearLayout.class);
    llCheck60View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", EditText.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_invoice, "field 'rlInvoice' and method 'onViewClicked'");
    target.rlInvoice = Utils.castView(view, R.id.rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
    rlInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnPayNow is typed as Button, so changing that widget's class in the layout fails at this
    // cast when binding.
    view = Utils.findRequiredView(source, R.id.btn_pay_now, "field 'btnPayNow' and method 'onViewClicked'");
    target.btnPayNow = Utils.castView(view, R.id.btn_pay_now, "field 'btnPayNow'", Button.class);
    btnPayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelfTakeAddress = Utils.findRequiredViewAsType(source, R.id.tv_self_take_address, "field 'tvSelfTakeAddress'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tv_should_pay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'tv_should_pay'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    // Bound untyped with findRequiredView, so any widget with id v_line is accepted and no cast
    // can fail.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    // From here on the descriptions name only the method. These four views are wanted just for
    // their click, no activity field receives them, and only the binding's View fields keep them.
    view = Utils.findRequiredView(source, R.id.ll_spot_order, "method 'onViewClicked'");
    llSpotOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lend_order, "method 'onViewClicked'");
    llLendOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_express, "method 'onViewClicked'");
    llExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_self, "method 'onViewClicked'");
    llSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called once. target is copied to a local before this.target is nulled, so the rest of
   * the method works on the local while a repeated call finds null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, including those of the clickable views, so the
    // activity stops holding the views. Any field added to the constructor needs a matching line
    // here.
    target.ivInvoice = null;
    target.iv_toggle = null;
    target.tvCheckAll = null;
    target.tv_check_30 = null;
    target.tv_check_7 = null;
    target.ll_last_return_time = null;
    target.tvCheckSome = null;
    target.tv_check_60 = null;
    target.recyclerView = null;
    target.tvUserName = null;
    target.scrollView = null;
    target.llShowDialog = null;
    target.tvUserPhone = null;
    target.llCheck30 = null;
    target.title = null;
    target.ll_list_toggole = null;
    target.tvStorePhoneNumber = null;
    target.rlUserAddressChose = null;
    target.tvUserAddress = null;
    target.llCheck7 = null;
    target.expand_view = null;
    target.tvCheckSelfTake = null;
    target.tvCheckExpress = null;
    target.tvShouldPrice = null;
    target.llSelfTakeAddress = null;
    target.llCheck60 = null;
    target.llUser = null;
    target.tvOrderRemark = null;
    target.ivArrow = null;
    target.rlInvoice = null;
    target.btnPayNow = null;
    target.tvSelfTakeAddress = null;
    target.tvInvoiceType = null;
    target.tv_should_pay = null;
    target.tvAllPrice = null;
    target.v_line = null;

    // Each anonymous listener captures target, so clearing the listeners stops a view that
    // outlives the activity from keeping it reachable. Each View field is nulled afterwards so the
    // binding holds no view either. These calls rely on the constructor having completed, which
    // leaves every field non-null.
    llShowDialogView.setOnClickListener(null);
    llShowDialogView = null;
    llCheck30View.setOnClickListener(null);
    llCheck30View = null;
    ll_list_toggoleView.setOnClickListener(null);
    ll_list_toggoleView = null;
    rlUserAddressChoseView.setOnClickListener(null);
    rlUserAddressChoseView = null;
    llCheck7View.setOnClickListener(null);
    llCheck7View = null;
    llCheck60View.setOnClickListener(null);
    llCheck60View = null;
    rlInvoiceView.setOnClickListener(null);
    rlInvoiceView = null;
    btnPayNowView.setOnClickListener(null);
    btnPayNowView = null;
    llSpotOrderView.setOnClickListener(null);
    llSpotOrderView = null;
    llLendOrderView.setOnClickListener(null);
    llLendOrderView = null;
    llExpressView.setOnClickListener(null);
    llExpressView = null;
    llSelfView.setOnClickListener(null);
    llSelfView = null;
  }
}
