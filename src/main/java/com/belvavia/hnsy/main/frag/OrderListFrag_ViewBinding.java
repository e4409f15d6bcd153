/*
 * Binds the five annotated view fields of OrderListFrag to views found by id in the inflated
 * layout, failing through Utils when a required id is missing or has the wrong type. unbind nulls
 * the same fields and accepts only one call.
 */
package com.belvavia.hnsy.main.frag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belvavia.hnsy.R;

public class OrderListFrag_ViewBinding implements Unbinder {
  private OrderListFrag target;

  public OrderListFrag_ViewBinding(OrderListFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.empty_image_view, "field 'emptyImageView'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
  }

  @Override
  public void unbind() {
    OrderListFrag target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw, and nulling them
    // stops the fragment from holding its destroyed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyImageView = null;
    target.emptyText = null;
    target.empty = null;
  }
}
