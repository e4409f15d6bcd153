/*
 * Connects the title and the WebView of a DiamondClassroomDetailActivity to its fields and clears
 * them again. The one-argument constructor searches under the activity's decor view. unbind nulls
 * both fields and succeeds only once.
 */
package com.belvavia.hnsy.main.auth;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class DiamondClassroomDetailActivity_ViewBinding implements Unbinder {
  private DiamondClassroomDetailActivity target;

  /**
   * The layout holding both ids must already be set, or the lookups below throw.
   */
  public DiamondClassroomDetailActivity_ViewBinding(DiamondClassroomDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiamondClassroomDetailActivity_ViewBinding(DiamondClassroomDetailActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.wvDiamondClassroomDetail = Utils.findRequiredViewAsType(source, R.id.wv_diamond_classroom_detail, "field 'wvDiamondClassroomDetail'", WebView.class);
  }

  @Override
  public void unbind() {
    DiamondClassroomDetailActivity target = this.target;
    // Guards against a second unbind. Dropping target first leaves no activity reference in the
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.wvDiamondClassroomDetail = null;
  }
}
