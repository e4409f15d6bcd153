/*
 * Connects ReleaseNeedActivity's annotated fields and click handler to the views in its layout,
 * and undoes that in unbind. The constructor looks up seven views by id and assigns them to the
 * activity's fields. It then gives the add and send buttons listeners that forward to
 * onViewClicked. unbind clears the fields and detaches the listeners, and may be called only once.
 */
package com.belvavia.hnsy.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qiyukf.unicorn.widget.flowlayout.FlowLayout;
import com.belvavia.hnsy.R;

public class ReleaseNeedActivity_ViewBinding implements Unbinder {
  private ReleaseNeedActivity target;

  /**
   * Both button views are kept so unbind can detach their listeners.
   */
  private View view7f09003d;

  private View view7f090363;

  @UiThread
  public ReleaseNeedActivity_ViewBinding(ReleaseNeedActivity target) {
    // With only the activity given, views are searched from the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseNeedActivity_ViewBinding(final ReleaseNeedActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in its message, when the id is missing or the view is
    // of another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.buyDetailLayout = Utils.findRequiredViewAsType(source, R.id.buy_detail_layout, "field 'buyDetailLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.bjhsCb = Utils.findRequiredViewAsType(source, R.id.bjhs_cb, "field 'bjhsCb'", CheckBox.class);
    target.bjhyfCb = Utils.findRequiredViewAsType(source, R.id.bjhyf_cb, "field 'bjhyfCb'", CheckBox.class);
    target.otherRequirementsInputEt = Utils.findRequiredViewAsType(source, R.id.other_requirements_input_et, "field 'otherRequirementsInputEt'", EditText.class);
    target.timeLimitLayout = Utils.findRequiredViewAsType(source, R.id.time_limit_layout, "field 'timeLimitLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.add_kv_btn, "method 'onViewClicked'");
    view7f09003d = view;
    // ButterKnife's debouncing listener drops taps that arrive in quick succession before
    // forwarding the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_btn, "method 'onViewClicked'");
    view7f090363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseNeedActivity target = this.target;
    // target is cleared below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.buyDetailLayout = null;
    target.recyclerView = null;
    target.bjhsCb = null;
    target.bjhyfCb = null;
    target.otherRequirementsInputEt = null;
    target.timeLimitLayout = null;

    // Removing the listeners stops clicks from reaching the activity once it is unbound.
    view7f09003d.setOnClickListener(null);
    view7f09003d = null;
    view7f090363.setOnClickListener(null);
    view7f090363 = null;
  }
}
