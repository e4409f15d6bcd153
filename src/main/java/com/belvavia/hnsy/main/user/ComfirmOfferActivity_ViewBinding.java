/*
 * Connects ComfirmOfferActivity's annotated view fields to views found under a source view and
 * sends clicks on the summary row and the pay button to the activity's onClick. Construction does
 * all the lookups, and unbind clears the fields and listeners again, once.
 */
package com.belvavia.hnsy.main.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class ComfirmOfferActivity_ViewBinding implements Unbinder {
  private ComfirmOfferActivity target;

  private View view2131296371;

  private View view2131296838;

  public ComfirmOfferActivity_ViewBinding(ComfirmOfferActivity target) {
    // Using the window's decor view as the source finds every view in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ComfirmOfferActivity_ViewBinding(final ComfirmOfferActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or of another type, and the quoted text
    // names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_show_dialog, "field 'llShowDialog' and method 'onClick'");
    target.llShowDialog = Utils.castView(view, R.id.ll_show_dialog, "field 'llShowDialog'", LinearLayout.class);
    view2131296838 = view;
    // The debouncing listener drops a rapid second tap, so the activity's onClick sees one click
    // per press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_now, "field 'btnPayNow' and method 'onClick'");
    target.btnPayNow = Utils.castView(view, R.id.btn_pay_now, "field 'btnPayNow'", Button.class);
    view2131296371 = view;
    // The pay button shares the same onClick, which tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShouldPrice = Utils.findRequiredViewAsType(source, R.id.tv_should_price, "field 'tvShouldPrice'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.ic_shopping_cart_button = Utils.findRequiredViewAsType(source, R.id.ic_shopping_cart_button, "field 'ic_shopping_cart_button'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ComfirmOfferActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.llShowDialog = null;
    target.btnPayNow = null;
    target.tvShouldPrice = null;
    target.tvAllPrice = null;
    target.ic_shopping_cart_button = null;

    // Removing the listeners stops the views from holding the activity through their click
    // handlers.
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
  }
}
