/*
 * Connects AboutActivity to its layout. The constructor looks up each text view by id and stores
 * it in the activity's fields. It also hooks the terms and privacy views to onViewClicked through
 * debounced click listeners. unbind reverses this exactly once, nulling the fields and detaching
 * the listeners.
 */
package com.belvavia.hnsy.main.user.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View toSBtnClickView;

  private View privacyPolicyClickView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the activity window's decor view as the root, so every id is searched in the whole
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView, naming the field in its message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvWeb = Utils.findRequiredViewAsType(source, R.id.tv_web, "field 'tvWeb'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tvSupport'", TextView.class);
    // The clickable view is kept in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.to_s_btn, "method 'onViewClicked'");
    toSBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    privacyPolicyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvAddress = null;
    target.tvWeb = null;
    target.tvWechat = null;
    target.tvQq = null;
    target.tvPhone = null;
    target.tvVersion = null;
    target.tvSupport = null;

    // Removing the listeners drops the references these views held to the activity through the
    // final target.
    toSBtnClickView.setOnClickListener(null);
    toSBtnClickView = null;
    privacyPolicyClickView.setOnClickListener(null);
    privacyPolicyClickView = null;
  }
}
