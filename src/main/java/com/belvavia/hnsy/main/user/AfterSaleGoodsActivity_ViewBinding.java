/*
 * Binds the activity's annotated view fields by looking up each id in a source view, which
 * defaults to the window's decor view. Clicks on the apply button are routed to onViewClicked
 * through a debouncing listener. unbind reverses this by nulling every field and detaching that
 * listener, and it may be called only once.
 */
package com.belvavia.hnsy.main.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belvavia.hnsy.R;

public class AfterSaleGoodsActivity_ViewBinding implements Unbinder {
  private AfterSaleGoodsActivity target;

  private View tvApplyAfterSaleView;

  public AfterSaleGoodsActivity_ViewBinding(AfterSaleGoodsActivity target) {
    // Uses the decor view as the source, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AfterSaleGoodsActivity_ViewBinding(final AfterSaleGoodsActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups throw when an id is missing or the view has the wrong type. The
    // quoted string names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.empty_image_view, "field 'emptyImageView'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    view = Utils.findRequiredView(source, R.id.tv_apply_after_sale, "field 'tvApplyAfterSale' and method 'onViewClicked'");
    target.tvApplyAfterSale = Utils.castView(view, R.id.tv_apply_after_sale, "field 'tvApplyAfterSale'", TextView.class);
    // Kept so unbind can detach the listener after the target's field has been cleared.
    tvApplyAfterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AfterSaleGoodsActivity target = this.target;
    // The first call nulls target, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.titleRightText = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyImageView = null;
    target.emptyText = null;
    target.empty = null;
    target.tvApplyAfterSale = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvApplyAfterSaleView.setOnClickListener(null);
    tvApplyAfterSaleView = null;
  }
}
