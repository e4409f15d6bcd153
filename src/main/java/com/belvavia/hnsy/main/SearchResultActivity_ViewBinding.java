/*
 * Binds the search screen's views and its five sort and filter buttons by resource id, in the
 * ButterKnife manner. The constructor looks up each required view, writes it into the matching
 * field of SearchResultActivity and routes clicks on the five buttons to onViewClicked, which uses
 * the view id to tell them apart. The button views are also kept here because unbind has to detach
 * their listeners later. unbind clears every field and listener, and a second call fails.
 */
package com.belvavia.hnsy.main;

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

public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared, and the check in unbind
   * relies on that.
   */
  private SearchResultActivity target;

  /**
   * The button views are kept only so unbind can remove their click listeners.
   */
  private View stateDefaultBtn;

  private View stateNewBtn;

  private View stateSalesBtn;

  private View statePriceBtn;

  private View stateFilterBtn;

  /**
   * Binds against the window's decor view, so the activity's content view has to be set before
   * this runs or the lookups fail.
   */
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view has another type; the
    // quoted text names the field in that error.
    target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.ed_select_condition, "field 'etSearchInput'", EditText.class);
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
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.state_default_btn, "method 'onViewClicked'");
    stateDefaultBtn = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so fast repeated taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_new_btn, "method 'onViewClicked'");
    stateNewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_sales_btn, "method 'onViewClicked'");
    stateSalesBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_price_btn, "method 'onViewClicked'");
    statePriceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_filter_btn, "method 'onViewClicked'");
    stateFilterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind fails fast here instead of clearing the fields and listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the activity drop its view references once the binding is cleared.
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
    target.titleRightText = null;

    // Removing the listeners keeps the button views from holding this binding and, through it, the
    // activity.
    stateDefaultBtn.setOnClickListener(null);
    stateDefaultBtn = null;
    stateNewBtn.setOnClickListener(null);
    stateNewBtn = null;
    stateSalesBtn.setOnClickListener(null);
    stateSalesBtn = null;
    statePriceBtn.setOnClickListener(null);
    statePriceBtn = null;
    stateFilterBtn.setOnClickListener(null);
    stateFilterBtn = null;
  }
}
