/*
 * Connects SpotBuyFrag to its layout: the constructor looks up each bound view in the source root,
 * stores it in the fragment's field, and gives all six buttons click listeners that forward to
 * onViewClicked, which tells them apart by view id. unbind reverses this by nulling the fragment's
 * view fields and removing the listeners, and it may be called only once.
 */
package com.belvavia.hnsy.main.frag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belvavia.hnsy.R;

public class SpotBuyFrag_ViewBinding implements Unbinder {
  /**
   * Fragment the views are written into; unbind nulls it, which is how a second unbind is
   * detected.
   */
  private SpotBuyFrag target;

  /**
   * Each of these fields keeps one button so unbind can remove its click listener.
   */
  private View view2131231009;

  private View view2131231029;

  private View view2131231030;

  private View view2131231033;

  private View view2131231032;

  private View view2131231031;

  /**
   * findRequiredViewAsType throws if a view is absent or of the wrong type, with the quoted field
   * name in the message.
   */
  public SpotBuyFrag_ViewBinding(final SpotBuyFrag target, View source) {
    this.target = target;

    View view;
    target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'etSearchInput'", EditText.class);
    target.classGroup = Utils.findRequiredViewAsType(source, R.id.class_group, "field 'classGroup'", LinearLayout.class);
    target.stateDefault = Utils.findRequiredViewAsType(source, R.id.state_default, "field 'stateDefault'", TextView.class);
    target.stateNew = Utils.findRequiredViewAsType(source, R.id.state_new, "field 'stateNew'", TextView.class);
    target.stateSales = Utils.findRequiredViewAsType(source, R.id.state_sales, "field 'stateSales'", TextView.class);
    target.statePrice = Utils.findRequiredViewAsType(source, R.id.state_price, "field 'statePrice'", TextView.class);
    target.statePriceImg = Utils.findRequiredViewAsType(source, R.id.state_price_img, "field 'statePriceImg'", ImageView.class);
    target.stateFilter = Utils.findRequiredViewAsType(source, R.id.state_filter, "field 'stateFilter'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.empty_image_view, "field 'emptyImageView'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    // empty is looked up as a plain View, so no type check is made.
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    view2131231009 = view;
    // The debouncing listener filters rapid repeated taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining buttons repeat the same pattern; the stored field serves only unbind.
    view = Utils.findRequiredView(source, R.id.state_default_btn, "method 'onViewClicked'");
    view2131231030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_new_btn, "method 'onViewClicked'");
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_sales_btn, "method 'onViewClicked'");
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_price_btn, "method 'onViewClicked'");
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_filter_btn, "method 'onViewClicked'");
    view2131231029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpotBuyFrag target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the view tree.
    target.etSearchInput = null;
    target.classGroup = null;
    target.stateDefault = null;
    target.stateNew = null;
    target.stateSales = null;
    target.statePrice = null;
    target.statePriceImg = null;
    target.stateFilter = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyImageView = null;
    target.emptyText = null;
    target.empty = null;

    // Detaching the listeners stops the buttons from calling back into the fragment.
    view2131231009.setOnClickListener(null);
    view2131231009 = null;
    view2131231030.setOnClickListener(null);
    view2131231030 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
  }
}
