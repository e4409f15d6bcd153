/*
 * Butter Knife binding that looks up the fragment's five views by id in the inflated layout and
 * stores them in the fragment's fields. The findRequired calls throw if an id is absent or the
 * view has the wrong type. unbind nulls those fields and drops the target, so a second call
 * throws.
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

public class OrderListLendFrag_ViewBinding implements Unbinder {
  private OrderListLendFrag target;

  public OrderListLendFrag_ViewBinding(OrderListLendFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.empty_image_view, "field 'emptyImageView'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
  }

  @Override
  public void unbind() {
    OrderListLendFrag target = this.target;
    // Once target has been cleared, any later unbind fails here instead of touching a fragment
    // that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyImageView = null;
    target.emptyText = null;
    target.empty = null;
  }
}
