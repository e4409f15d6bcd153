/*
 * Connects four views of a DiamondClassroomActivity to its fields and later clears them. The
 * one-argument constructor uses the activity window's decor view as the root. The two-argument
 * constructor looks up each id under that root and casts the view to the field's type. unbind
 * nulls the fields and can succeed only once for each binding.
 */
package com.belvavia.hnsy.main.auth;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belvavia.hnsy.R;

public class DiamondClassroomActivity_ViewBinding implements Unbinder {
  private DiamondClassroomActivity target;

  /**
   * The views are searched under the decor view, so the layout holding these ids must already be
   * set on the activity.
   */
  public DiamondClassroomActivity_ViewBinding(DiamondClassroomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiamondClassroomActivity_ViewBinding(DiamondClassroomActivity target, View source) {
    this.target = target;

    // If an id is absent or its view has another type, the lookup throws, and the quoted text
    // names the field in the error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivDiamondClassroomPic = Utils.findRequiredViewAsType(source, R.id.iv_diamond_classroom_pic, "field 'ivDiamondClassroomPic'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DiamondClassroomActivity target = this.target;
    // A second call throws instead of silently doing nothing. Clearing target first means the
    // binding keeps no reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ivDiamondClassroomPic = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
