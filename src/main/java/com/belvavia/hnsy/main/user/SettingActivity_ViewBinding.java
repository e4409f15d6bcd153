/*
 * Connects SettingActivity's bound fields and click handling to its inflated views. The
 * constructor looks up each id in the source view, casts it and stores it in the activity's field.
 * For the nine clickable rows it also keeps a private reference and installs a listener that
 * forwards to onViewClicked. unbind reverses that work by clearing the activity's fields and
 * removing every stored listener, and it may be called only once per binding.
 */
package com.belvavia.hnsy.main.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * target is set to null in unbind and doubles as the flag that detects a second unbind call.
   */
  private SettingActivity target;

  /**
   * These keep the row views so unbind can still remove their listeners after the activity's own
   * fields are cleared.
   */
  private View rvSjbdView;
  private View rvYxbdView;
  private View rvXgmmView;
  private View rvSjmfrzView;
  private View rvCjwtView;
  private View rvYjfkView;
  private View rvQchcView;
  private View rvGyhlView;
  private View rvTcdlView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so every id must already exist in the
    // activity's content; this only works after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type. A layout missing any row therefore fails at bind time rather
    // than later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // findRequiredView followed by castView does the same lookup in two steps and keeps the
    // untyped view for listener setup.
    view = Utils.findRequiredView(source, R.id.rv_sjbd, "field 'rvSjbd' and method 'onViewClicked'");
    target.rvSjbd = Utils.castView(view, R.id.rv_sjbd, "field 'rvSjbd'", RelativeLayout.class);
    rvSjbdView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable post from an earlier click, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the view holds a reference to the activity
        // until unbind clears the listener.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_yxbd, "field 'rvYxbd' and method 'onViewClicked'");
    target.rvYxbd = Utils.castView(view, R.id.rv_yxbd, "field 'rvYxbd'", RelativeLayout.class);
    rvYxbdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_xgmm, "field 'rvXgmm' and method 'onViewClicked'");
    target.rvXgmm = Utils.castView(view, R.id.rv_xgmm, "field 'rvXgmm'", RelativeLayout.class);
    rvXgmmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_sjmfrz, "field 'rvSjmfrz' and method 'onViewClicked'");
    target.rvSjmfrz = Utils.castView(view, R.id.rv_sjmfrz, "field 'rvSjmfrz'", RelativeLayout.class);
    rvSjmfrzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_cjwt, "field 'rvCjwt' and method 'onViewClicked'");
    target.rvCjwt = Utils.castView(view, R.id.rv_cjwt, "field 'rvCjwt'", RelativeLayout.class);
    rvCjwtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_yjfk, "field 'rvYjfk' and method 'onViewClicked'");
    target.rvYjfk = Utils.castView(view, R.id.rv_yjfk, "field 'rvYjfk'", RelativeLayout.class);
    rvYjfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_cache gets no listener, so it has no stored view, and unbind only clears its field.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_qchc, "field 'rvQchc' and method 'onViewClicked'");
    target.rvQchc = Utils.castView(view, R.id.rv_qchc, "field 'rvQchc'", RelativeLayout.class);
    rvQchcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_gyhl, "field 'rvGyhl' and method 'onViewClicked'");
    target.rvGyhl = Utils.castView(view, R.id.rv_gyhl, "field 'rvGyhl'", RelativeLayout.class);
    rvGyhlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_tcdl, "field 'rvTcdl' and method 'onViewClicked'");
    target.rvTcdl = Utils.castView(view, R.id.rv_tcdl, "field 'rvTcdl'", RelativeLayout.class);
    rvTcdlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and nulling target first means a second call sees null and throws instead of
    // clearing twice.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rvSjbd = null;
    target.rvYxbd = null;
    target.rvXgmm = null;
    target.rvSjmfrz = null;
    target.rvCjwt = null;
    target.rvYjfk = null;
    target.tvCache = null;
    target.rvQchc = null;
    target.rvGyhl = null;
    target.rvTcdl = null;

    // Removing each listener drops the captured target from the view side, and after this the rows
    // no longer react to clicks.
    rvSjbdView.setOnClickListener(null);
    rvSjbdView = null;
    rvYxbdView.setOnClickListener(null);
    rvYxbdView = null;
    rvXgmmView.setOnClickListener(null);
    rvXgmmView = null;
    rvSjmfrzView.setOnClickListener(null);
    rvSjmfrzView = null;
    rvCjwtView.setOnClickListener(null);
    rvCjwtView = null;
    rvYjfkView.setOnClickListener(null);
    rvYjfkView = null;
    rvQchcView.setOnClickListener(null);
    rvQchcView = null;
    rvGyhlView.setOnClickListener(null);
    rvGyhlView = null;
    rvTcdlView.setOnClickListener(null);
    rvTcdlView = null;
  }
}
