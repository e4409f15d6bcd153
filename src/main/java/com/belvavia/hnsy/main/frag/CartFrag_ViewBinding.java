/*
 * Connects CartFrag's four view fields to the views with matching ids inside the given root view,
 * checking each one's type, and later clears them. findRequiredViewAsType throws if a view is
 * absent or of another type, naming the field in its message.
 */
package com.belvavia.hnsy.main.frag;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.belvavia.hnsy.R;

public class CartFrag_ViewBinding implements Unbinder {
  private CartFrag target;

  public CartFrag_ViewBinding(CartFrag target, View source) {
    this.target = target;

    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'contentViewPager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleBackBtn = Utils.findRequiredViewAsType(source, R.id.title_back_btn, "field 'titleBackBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    CartFrag target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to these views once unbinding is done.
    target.tabSegment = null;
    target.contentViewPager = null;
    target.title = null;
    target.titleBackBtn = null;
  }
}
