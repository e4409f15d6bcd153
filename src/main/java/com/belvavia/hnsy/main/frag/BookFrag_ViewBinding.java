/*
 * Binds BookFrag's fields to views found by id in the given layout, and routes clicks from six of
 * those views into `onViewClicked` through debouncing listeners. `unbind` reverses this: it nulls
 * the fields, detaches the listeners and marks the binding as cleared, so a second call throws.
 * The description strings passed to each lookup name the field or method in the error raised when
 * an id is missing from the layout.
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

public class BookFrag_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active; `unbind` clears it, which is how a repeated `unbind`
   * is detected.
   */
  private BookFrag target;

  /**
   * These views are kept only so that `unbind` can remove their click listeners.
   */
  private View cancelBtnView;
  private View stateDefaultBtnView;
  private View stateNewBtnView;
  private View stateSalesBtnView;
  private View statePriceBtnView;
  private View stateFilterBtnView;

  public BookFrag_ViewBinding(final BookFrag target, View source) {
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
    // This id is both a bound field and a click target, so the view is found once, cast for the
    // field, and given the listener.
    view = Utils.findRequiredView(source, R.id.state_filter_btn, "field 'stateFilterBtn' and method 'onViewClicked'");
    target.stateFilterBtn = Utils.castView(view, R.id.state_filter_btn, "field 'stateFilterBtn'", LinearLayout.class);
    stateFilterBtnView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling `doClick`, so a
    // double tap does not trigger two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.empty_image_view, "field 'emptyImageView'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    // Bound as a plain View, so no cast is needed.
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    // The cancel button has only a click method and no field, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_default_btn, "method 'onViewClicked'");
    stateDefaultBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_new_btn, "method 'onViewClicked'");
    stateNewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_sales_btn, "method 'onViewClicked'");
    stateSalesBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_price_btn, "method 'onViewClicked'");
    statePriceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after `this.target` is nulled; the null
    // check makes a second `unbind` fail fast.
    BookFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchInput = null;
    target.classGroup = null;
    target.stateDefault = null;
    target.stateNew = null;
    target.stateSales = null;
    target.statePrice = null;
    target.statePriceImg = null;
    target.stateFilter = null;
    target.stateFilterBtn = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyImageView = null;
    target.emptyText = null;
    target.emptyView = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // lambdas that call `onViewClicked`.
    stateFilterBtnView.setOnClickListener(null);
    stateFilterBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    stateDefaultBtnView.setOnClickListener(null);
    stateDefaultBtnView = null;
    stateNewBtnView.setOnClickListener(null);
    stateNewBtnView = null;
    stateSalesBtnView.setOnClickListener(null);
    stateSalesBtnView = null;
    statePriceBtnView.setOnClickListener(null);
    statePriceBtnView = null;
  }
}
