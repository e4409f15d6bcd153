/*
 * Fills InvoiceInfoActivity's annotated view fields by looking up each id under a root view, and
 * sends save-button clicks to onViewClicked. The one-argument constructor uses the window's decor
 * view as the root. unbind clears the fields and the click listener, and a second call throws.
 */
package com.belvavia.hnsy.main.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class InvoiceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private InvoiceInfoActivity target;

  /**
   * Kept so unbind can detach the listener from the same view.
   */
  private View saveBtn;

  public InvoiceInfoActivity_ViewBinding(InvoiceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceInfoActivity_ViewBinding(final InvoiceInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout mismatch fails here rather than later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.taxpayerNameEt = Utils.findRequiredViewAsType(source, R.id.taxpayer_name_et, "field 'taxpayerNameEt'", EditText.class);
    target.taxpayerCodeEt = Utils.findRequiredViewAsType(source, R.id.taxpayer_code_et, "field 'taxpayerCodeEt'", EditText.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", EditText.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
    target.bankNameEt = Utils.findRequiredViewAsType(source, R.id.bank_name_et, "field 'bankNameEt'", EditText.class);
    target.bankAccountEt = Utils.findRequiredViewAsType(source, R.id.bank_account_et, "field 'bankAccountEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtn = view;
    // The debouncing listener drops rapid repeat taps, so a double tap cannot start two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceInfoActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.taxpayerNameEt = null;
    target.taxpayerCodeEt = null;
    target.addressEt = null;
    target.mobileEt = null;
    target.bankNameEt = null;
    target.bankAccountEt = null;

    saveBtn.setOnClickListener(null);
    saveBtn = null;
  }
}
