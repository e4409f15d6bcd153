/*
 * Assigns the content_layout FrameLayout to ProductsDetailActivity.contentLayout and clears it on
 * unbind. The lookup fails with a message naming the field if the layout lacks that id, and a
 * second unbind throws IllegalStateException.
 */
package com.belvavia.hnsy.main.auth;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class ProductsDetailActivity_ViewBinding implements Unbinder {
  private ProductsDetailActivity target;

  public ProductsDetailActivity_ViewBinding(ProductsDetailActivity target) {
    // The decor view is used as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProductsDetailActivity_ViewBinding(ProductsDetailActivity target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ProductsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
