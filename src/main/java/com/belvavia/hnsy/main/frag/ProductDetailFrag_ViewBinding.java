/*
 * Fills the tab bar, pager and title fields of ProductDetailFrag from an inflated layout by id,
 * and nulls them again on unbind.
 */
package com.belvavia.hnsy.main.frag;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.belvavia.hnsy.R;

public class ProductDetailFrag_ViewBinding implements Unbinder {
  private ProductDetailFrag target;

  public ProductDetailFrag_ViewBinding(ProductDetailFrag target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is of another type.
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'contentViewPager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductDetailFrag target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabSegment = null;
    target.contentViewPager = null;
    target.title = null;
  }
}
