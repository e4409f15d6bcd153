/*
 * Binds ProductSelectMoreActivity's views for Butterknife: the constructor finds each bound view
 * under the source view, assigns it to the activity's fields, and sends clicks on the cart and pay
 * buttons to onViewClicked. The two button views are also kept here, so unbind can detach their
 * listeners after clearing the activity's fields.
 */
package com.belvavia.hnsy.main.spotbuy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belvavia.hnsy.R;

public class ProductSelectMoreActivity_ViewBinding implements Unbinder {
  private ProductSelectMoreActivity target;

  private View viewJoinShopCart;

  private View viewPayNow;

  public ProductSelectMoreActivity_ViewBinding(ProductSelectMoreActivity target) {
    // Uses the window's decor view as the search root, so each bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ProductSelectMoreActivity_ViewBinding(final ProductSelectMoreActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_join_shop_cart, "field 'tvJoinShopCart' and method 'onViewClicked'");
    target.tvJoinShopCart = Utils.castView(view, R.id.tv_join_shop_cart, "field 'tvJoinShopCart'", TextView.class);
    viewJoinShopCart = view;
    // Butterknife's debouncing listener drops a second click that arrives before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'tvPayNow' and method 'onViewClicked'");
    target.tvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'tvPayNow'", TextView.class);
    viewPayNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProductSelectMoreActivity target = this.target;
    // Because target is set to null on the first call, a second unbind throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvJoinShopCart = null;
    target.tvPayNow = null;

    viewJoinShopCart.setOnClickListener(null);
    viewJoinShopCart = null;
    viewPayNow.setOnClickListener(null);
    viewPayNow = null;
  }
}
