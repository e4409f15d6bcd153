/*
 * Finds the three views the activity uses (tab strip, pager, title) under a source view and stores
 * them in its fields, then nulls them again in unbind. The one-argument constructor searches the
 * window's decor view, so the content view must be set first. findRequiredViewAsType fails if an
 * id is missing or the view has another type, and names the field in the message.
 */
package com.belvavia.hnsy.main.user;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.belvavia.hnsy.R;

public class MyOrderBookActivity_ViewBinding implements Unbinder {
  private MyOrderBookActivity target;

  public MyOrderBookActivity_ViewBinding(MyOrderBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderBookActivity_ViewBinding(MyOrderBookActivity target, View source) {
    this.target = target;

    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'contentViewPager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOrderBookActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabSegment = null;
    target.contentViewPager = null;
    target.title = null;
  }
}
