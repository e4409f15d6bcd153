/*
 * Connects ConfirmOrderNeedActivity's view fields and its onViewClicked handler to the inflated
 * layout. The constructor looks up each view by id, casts it and assigns it to the target field.
 * It gives seven clickable views a DebouncingOnClickListener that forwards to onViewClicked and
 * keeps a reference to each so the listener can be removed later. unbind reverses all of this and
 * may run only once.
 */
package com.belvavia.hnsy.main.need;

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

public class ConfirmOrderNeedActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ConfirmOrderNeedActivity target;

  /**
   * Kept only so unbind can detach the click listeners; ll_express, ll_self, ll_include_tax and
   * ll_not_tax have no matching field in the activity.
   */
  private View rlUserAddressChoseView;
  private View rlInvoiceView;
  private View btnCommitOrderYdView;
  private View llExpressView;
  private View llSelfView;
  private View llIncludeTaxView;
  private View llNotTaxView;

  public ConfirmOrderNeedActivity_ViewBinding(ConfirmOrderNeedActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderNeedActivity_ViewBinding(final ConfirmOrderNeedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if the id is not in the layout
    // or the view has another type, so a layout change surfaces here instead of as a later null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    // Views that are both a field and a click target are looked up once with findRequiredView and
    // then cast, so the same instance gets the listener and the field.
    view = Utils.findRequiredView(source, R.id.rl_user_address_chose, "field 'rlUserAddressChose' and method 'onViewClicked'");
    target.rlUserAddressChose = Utils.castView(view, R.id.rl_user_address_chose, "field 'rlUserAddressChose'", RelativeLayout.class);
    rlUserAddressChoseView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the last one, which keeps
    // a quick double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivInvoice = Utils.findRequiredViewAsType(source, R.id.iv_invoice, "field 'ivInvoice'", ImageView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_invoice, "field 'rlInvoice' and method 'onViewClicked'");
    target.rlInvoice = Utils.castView(view, R.id.rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
    rlInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCheckExpress = Utils.findRequiredViewAsType(source, R.id.tv_check_express, "field 'tvCheckExpress'", CheckBox.class);
    target.tvCheckSelfTake = Utils.findRequiredViewAsType(source, R.id.tv_check_self_take, "field 'tvCheckSelfTake'", CheckBox.class);
    target.tv_include_tax = Utils.findRequiredViewAsType(source, R.id.tv_include_tax, "field 'tv_include_tax'", CheckBox.class);
    target.tv_not_include_tax = Utils.findRequiredViewAsType(source, R.id.tv_not_include_tax, "field 'tv_not_include_tax'", CheckBox.class);
    target.tvSelfTakeAddress = Utils.findRequiredViewAsType(source, R.id.tv_self_take_address, "field 'tvSelfTakeAddress'", TextView.class);
    target.tvStorePhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_store_phone_number, "field 'tvStorePhoneNumber'", TextView.class);
    target.llSelfTakeAddress = Utils.findRequiredViewAsType(source, R.id.ll_self_take_address, "field 'llSelfTakeAddress'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit_order_yd, "field 'btn_commit_order_yd' and method 'onViewClicked'");
    target.btn_commit_order_yd = Utils.castView(view, R.id.btn_commit_order_yd, "field 'btn_commit_order_yd'", Button.class);
    btnCommitOrderYdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_should_pay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'tv_should_pay'", TextView.class);
    target.tvCz = Utils.findRequiredViewAsType(source, R.id.tv_cz, "field 'tvCz'", TextView.class);
    target.tvZszl = Utils.findRequiredViewAsType(source, R.id.tv_zszl, "field 'tvZszl'", TextView.class);
    target.tvYs = Utils.findRequiredViewAsType(source, R.id.tv_ys, "field 'tvYs'", TextView.class);
    target.tvJd = Utils.findRequiredViewAsType(source, R.id.tv_jd, "field 'tvJd'", TextView.class);
    target.tvSc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tvSc'", TextView.class);
    target.tvZs = Utils.findRequiredViewAsType(source, R.id.tv_zs, "field 'tvZs'", TextView.class);
    // Click-only view: it gets a listener but is not stored on the target.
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
    view = Utils.findRequiredView(source, R.id.ll_include_tax, "method 'onViewClicked'");
    llIncludeTaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_not_tax, "method 'onViewClicked'");
    llNotTaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderNeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the views.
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
    target.btn_commit_order_yd = null;
    target.tv_should_pay = null;
    target.tvCz = null;
    target.tvZszl = null;
    target.tvYs = null;
    target.tvJd = null;
    target.tvSc = null;
    target.tvZs = null;

    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // holds the target activity.
    rlUserAddressChoseView.setOnClickListener(null);
    rlUserAddressChoseView = null;
    rlInvoiceView.setOnClickListener(null);
    rlInvoiceView = null;
    btnCommitOrderYdView.setOnClickListener(null);
    btnCommitOrderYdView = null;
    llExpressView.setOnClickListener(null);
    llExpressView = null;
    llSelfView.setOnClickListener(null);
    llSelfView = null;
    llIncludeTaxView.setOnClickListener(null);
    llIncludeTaxView = null;
    llNotTaxView.setOnClickListener(null);
    llNotTaxView = null;
  }
}
