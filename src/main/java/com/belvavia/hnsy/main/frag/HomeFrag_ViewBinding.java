/*
 * Connects HomeFrag to its layout. The constructor looks up seven views under the given root and
 * assigns them to the fragment's fields. The four clickable ones also get debouncing listeners
 * that all call target.onViewClicked, and they are kept here so unbind can detach their listeners.
 * Build it after the fragment's layout is inflated, and call unbind once; a second call throws.
 */
package com.belvavia.hnsy.main.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import com.belvavia.hnsy.R;

/**
 * Binds HomeFrag's views and clicks. Written by hand in the shape of the other bindings,
 * since no annotation processor runs. unbind() undoes both.
 */
public class HomeFrag_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the binding as cleared.
   */
  private HomeFrag target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View ivNoticeView;

  private View tvSelectConditionView;

  private View ivPublishRequirementView;

  private View ivOldChangeNewView;

  /**
   * source is the inflated root. A missing id makes the Utils lookups throw, so a layout without
   * one of these views fails here rather than later.
   */
  public HomeFrag_ViewBinding(final HomeFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step and is used for views that have no click
    // handler.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The description string only appears in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onViewClicked'");
    target.ivNotice = Utils.castView(view, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    ivNoticeView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks on any debounced view until the
    // main thread has handled the current one, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share one handler, and the fragment tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_condition, "field 'tvSelectCondition' and method 'onViewClicked'");
    target.tvSelectCondition = Utils.castView(view, R.id.tv_select_condition, "field 'tvSelectCondition'", TextView.class);
    tvSelectConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_publish_requirement, "field 'ivPublishRequirement' and method 'onViewClicked'");
    target.ivPublishRequirement = Utils.castView(view, R.id.iv_publish_requirement, "field 'ivPublishRequirement'", ImageView.class);
    ivPublishRequirementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is looked up first and cast separately because it needs both a field and a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_old_change_new, "field 'ivOldChangeNew' and method 'onViewClicked'");
    target.ivOldChangeNew = Utils.castView(view, R.id.iv_old_change_new, "field 'ivOldChangeNew'", ImageView.class);
    ivOldChangeNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFrag target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.ivNotice = null;
    target.llHome = null;
    target.tvSelectCondition = null;
    target.refreshLayout = null;
    target.ivPublishRequirement = null;
    target.ivOldChangeNew = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment reachable.
    ivNoticeView.setOnClickListener(null);
    ivNoticeView = null;
    tvSelectConditionView.setOnClickListener(null);
    tvSelectConditionView = null;
    ivPublishRequirementView.setOnClickListener(null);
    ivPublishRequirementView = null;
    ivOldChangeNewView.setOnClickListener(null);
    ivOldChangeNewView = null;
  }
}
