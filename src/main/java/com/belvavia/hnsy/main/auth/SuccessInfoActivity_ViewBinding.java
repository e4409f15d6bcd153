/*
 * Looks up the result screen's views by id, assigns them to the activity's fields and routes
 * speed_btn clicks to onViewClicked. unbind clears the fields and the click listener.
 */
package com.belvavia.hnsy.main.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class SuccessInfoActivity_ViewBinding implements Unbinder {
  private SuccessInfoActivity target;

  /**
   * Kept so unbind can detach the click listener it sets.
   */
  private View speedBtnView;

  public SuccessInfoActivity_ViewBinding(SuccessInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuccessInfoActivity_ViewBinding(final SuccessInfoActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.speed_btn, "field 'speed_btn' and method 'onViewClicked'");
    target.speed_btn = Utils.castView(view, R.id.speed_btn, "field 'speed_btn'", TextView.class);
    speedBtnView = view;
    // Clicks go through a debouncing listener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.infoText = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'infoText'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.titleBackBtn = Utils.findRequiredViewAsType(source, R.id.title_back_btn, "field 'titleBackBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    SuccessInfoActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.speed_btn = null;
    target.infoText = null;
    target.tv_order_number = null;
    target.titleBackBtn = null;

    // Detaching the listener stops the view from calling into the activity after unbind.
    speedBtnView.setOnClickListener(null);
    speedBtnView = null;
  }
}
