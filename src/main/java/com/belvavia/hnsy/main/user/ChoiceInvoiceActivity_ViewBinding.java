/*
 * Finds the invoice screen's views under a root view, stores thirteen of them in the activity's
 * fields, and sends clicks from the two option rows and the two buttons to the activity's
 * onViewClicked(View). The constructor does all the lookups. unbind clears those fields and the
 * four listeners, and a second unbind throws because target is already null.
 */
package com.belvavia.hnsy.main.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class ChoiceInvoiceActivity_ViewBinding implements Unbinder {
  private ChoiceInvoiceActivity target;

  /**
   * These four references let unbind remove each click listener; two of the views have no field in
   * the activity at all.
   */
  private View llMakeInvoiceView;

  private View llNotMakeInvoiceView;

  private View choiceInvoiceBtnView;

  private View saveBtnView;

  public ChoiceInvoiceActivity_ViewBinding(ChoiceInvoiceActivity target) {
    // Uses the decor view as the search root, so the content view must be set first; any required
    // id missing from the layout makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceInvoiceActivity_ViewBinding(final ChoiceInvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.invoiceTypeGroup = Utils.findRequiredViewAsType(source, R.id.invoice_type_group, "field 'invoiceTypeGroup'", RadioGroup.class);
    target.invoiceContentGroup = Utils.findRequiredViewAsType(source, R.id.invoice_content_group, "field 'invoiceContentGroup'", RadioGroup.class);
    target.taxpayerNameEt = Utils.findRequiredViewAsType(source, R.id.taxpayer_name_et, "field 'taxpayerNameEt'", EditText.class);
    target.bankNameEt = Utils.findRequiredViewAsType(source, R.id.bank_name_et, "field 'bankNameEt'", EditText.class);
    target.bankAccounEt = Utils.findRequiredViewAsType(source, R.id.bank_accoun_et, "field 'bankAccounEt'", EditText.class);
    target.taxpayerCodeEt = Utils.findRequiredViewAsType(source, R.id.taxpayer_code_et, "field 'taxpayerCodeEt'", EditText.class);
    target.zzsfpLayout = Utils.findRequiredViewAsType(source, R.id.zzsfp_layout, "field 'zzsfpLayout'", LinearLayout.class);
    target.tvCheckMakeInvoice = Utils.findRequiredViewAsType(source, R.id.tv_check_make_invoice, "field 'tvCheckMakeInvoice'", CheckBox.class);
    // Found untyped so the same view is cast into llMakeInvoice and also given the listener.
    view = Utils.findRequiredView(source, R.id.ll_make_invoice, "field 'llMakeInvoice' and method 'onViewClicked'");
    target.llMakeInvoice = Utils.castView(view, R.id.ll_make_invoice, "field 'llMakeInvoice'", LinearLayout.class);
    llMakeInvoiceView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onViewClicked switches on its id to tell the four
        // sources apart.
        target.onViewClicked(p0);
      }
    });
    target.tvCheckNotMakeInvoice = Utils.findRequiredViewAsType(source, R.id.tv_check_not_make_invoice, "field 'tvCheckNotMakeInvoice'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_not_make_invoice, "field 'llNotMakeInvoice' and method 'onViewClicked'");
    target.llNotMakeInvoice = Utils.castView(view, R.id.ll_not_make_invoice, "field 'llNotMakeInvoice'", LinearLayout.class);
    llNotMakeInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.invoiceTypeZzs = Utils.findRequiredViewAsType(source, R.id.invoice_type_zzs, "field 'invoiceTypeZzs'", RadioButton.class);
    // Bound for the click only: the activity declares no field for this button, so the view is
    // kept only in choiceInvoiceBtnView.
    view = Utils.findRequiredView(source, R.id.choice_invoice_btn, "method 'onViewClicked'");
    choiceInvoiceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceInvoiceActivity target = this.target;
    // A null target means unbind already ran; throwing stops a second clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.invoiceTypeGroup = null;
    target.invoiceContentGroup = null;
    target.taxpayerNameEt = null;
    target.bankNameEt = null;
    target.bankAccounEt = null;
    target.taxpayerCodeEt = null;
    target.zzsfpLayout = null;
    target.tvCheckMakeInvoice = null;
    target.llMakeInvoice = null;
    target.tvCheckNotMakeInvoice = null;
    target.llNotMakeInvoice = null;
    target.invoiceTypeZzs = null;

    // Listeners are removed after the fields are cleared, using the references kept here, so the
    // views stop calling into the activity.
    llMakeInvoiceView.setOnClickListener(null);
    llMakeInvoiceView = null;
    llNotMakeInvoiceView.setOnClickListener(null);
    llNotMakeInvoiceView = null;
    choiceInvoiceBtnView.setOnClickListener(null);
    choiceInvoiceBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
