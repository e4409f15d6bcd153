/*
 * Connects a CartListFrag to its inflated layout. The constructor finds twelve views in source by
 * id, casts each one to the type of the matching target field and stores it there. It also gives
 * three of those views click listeners that forward to target.onViewClicked. unbind reverses this:
 * it nulls the same fields, detaches the three listeners, and may succeed only once per binding.
 */
package com.belvavia.hnsy.main.frag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class CartListFrag_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; a null value marks the binding as already cleared.
   */
  private CartListFrag target;

  /**
   * This field and the two below keep the clickable views, so unbind can still remove their
   * listeners after the target's fields are nulled.
   */
  private View view2131296412;

  private View view2131297503;

  private View view2131296740;

  /**
   * Every lookup is required: if a view is missing from source, or is not of the requested class,
   * the Utils call throws. The layout must therefore contain every id used here.
   */
  public CartListFrag_ViewBinding(final CartListFrag target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvSavePrice = Utils.findRequiredViewAsType(source, R.id.tv_save_price, "field 'tvSavePrice'", TextView.class);
    target.tvShouldPrice = Utils.findRequiredViewAsType(source, R.id.tv_should_price, "field 'tvShouldPrice'", TextView.class);
    // The description names both the field and the click method, so an error for this id can refer
    // to either one.
    view = Utils.findRequiredView(source, R.id.btn_pay_now, "field 'btnPayNow' and method 'onViewClicked'");
    target.btnPayNow = Utils.castView(view, R.id.btn_pay_now, "field 'btnPayNow'", Button.class);
    view2131296412 = view;
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself after
    // the previous one, so fast repeated taps are not all forwarded to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_to_see, "field 'tvGoToSee' and method 'onViewClicked'");
    target.tvGoToSee = Utils.castView(view, R.id.tv_go_to_see, "field 'tvGoToSee'", TextView.class);
    view2131297503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icShoppingCartButton = Utils.findRequiredViewAsType(source, R.id.ic_shopping_cart_button, "field 'icShoppingCartButton'", LinearLayout.class);
    target.ll_save_price = Utils.findRequiredViewAsType(source, R.id.ll_save_price, "field 'll_save_price'", LinearLayout.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.ll_should_pay = Utils.findRequiredViewAsType(source, R.id.ll_should_pay, "field 'll_should_pay'", LinearLayout.class);
    target.icShoppingCartNull = Utils.findRequiredViewAsType(source, R.id.ic_shopping_cart_null, "field 'icShoppingCartNull'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_show_dialog, "field 'll_show_dialog' and method 'onViewClicked'");
    target.ll_show_dialog = Utils.castView(view, R.id.ll_show_dialog, "field 'll_show_dialog'", LinearLayout.class);
    view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CartListFrag target = this.target;
    // A second unbind finds target null and throws, instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so the binding lets go of the fragment even if a
    // later step throws.
    this.target = null;

    target.recyclerView = null;
    target.tvAllPrice = null;
    target.tvSavePrice = null;
    target.tvShouldPrice = null;
    target.btnPayNow = null;
    target.tvGoToSee = null;
    target.icShoppingCartButton = null;
    target.ll_save_price = null;
    target.ll_price = null;
    target.ll_should_pay = null;
    target.icShoppingCartNull = null;
    target.ll_show_dialog = null;

    // Listeners are removed from the stored views rather than from the fragment's fields, which
    // were nulled just above.
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131297503.setOnClickListener(null);
    view2131297503 = null;
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
  }
}
