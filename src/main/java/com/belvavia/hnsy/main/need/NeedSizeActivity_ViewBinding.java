/*
 * Connects NeedSizeActivity's annotated fields and click handler to views of its layout through
 * ButterKnife's Unbinder. The constructor looks up each required view by id, casts it to the
 * field's type, and routes the four buttons through debouncing listeners to onViewClicked; unbind
 * clears those fields and listeners again.
 */
package com.belvavia.hnsy.main.need;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class NeedSizeActivity_ViewBinding implements Unbinder {

  private NeedSizeActivity target;

  /**
   * Kept so unbind can remove the click listeners, including those of the two submit buttons that
   * have no field in the activity.
   */
  private View tvSubtractView;
  private View tvAddView;
  private View tvJoinShopCartView;
  private View tvPayNowView;

  public NeedSizeActivity_ViewBinding(NeedSizeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NeedSizeActivity_ViewBinding(final NeedSizeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view fails with an exception whose message names the
    // field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_subtract, "field 'tvSubtract' and method 'onViewClicked'");
    target.tvSubtract = Utils.castView(view, R.id.tv_subtract, "field 'tvSubtract'", TextView.class);
    tvSubtractView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so fast double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.minCaratEt = Utils.findRequiredViewAsType(source, R.id.min_carat_et, "field 'minCaratEt'", EditText.class);
    target.maxCaratEt = Utils.findRequiredViewAsType(source, R.id.max_carat_et, "field 'maxCaratEt'", EditText.class);
    target.caratLayout = Utils.findRequiredViewAsType(source, R.id.carat_layout, "field 'caratLayout'", LinearLayout.class);
    target.specificationLayout = Utils.findRequiredViewAsType(source, R.id.specification_layout, "field 'specificationLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.otherRequirementsInputEt = Utils.findRequiredViewAsType(source, R.id.other_requirements_input_et, "field 'otherRequirementsInputEt'", EditText.class);
    // Only the click handler is bound for this view, with no field assignment.
    view = Utils.findRequiredView(source, R.id.tv_join_shop_cart, "method 'onViewClicked'");
    tvJoinShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "method 'onViewClicked'");
    tvPayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NeedSizeActivity target = this.target;
    // Unbinding a second time throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvCount = null;
    target.tvSubtract = null;
    target.tvAdd = null;
    target.minCaratEt = null;
    target.maxCaratEt = null;
    target.caratLayout = null;
    target.specificationLayout = null;
    target.recyclerView = null;
    target.otherRequirementsInputEt = null;

    // Removing the listeners stops later clicks from reaching the released activity.
    tvSubtractView.setOnClickListener(null);
    tvSubtractView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvJoinShopCartView.setOnClickListener(null);
    tvJoinShopCartView = null;
    tvPayNowView.setOnClickListener(null);
    tvPayNowView = null;
  }
}
