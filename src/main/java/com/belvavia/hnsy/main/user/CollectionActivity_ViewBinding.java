/*
 * Binds CollectionActivity's annotated view fields to views found under a root view and routes
 * clicks on the title's right text and the delete button to onViewClicked. The one-argument
 * constructor searches the window's decor view. unbind clears every field and both click listeners
 * and may run only once.
 */
package com.belvavia.hnsy.main.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.views.SlideRecyclerView;

public class CollectionActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a second unbind is detected.
   */
  private CollectionActivity target;

  /**
   * Holds the delete button so unbind can detach its click listener.
   */
  private View view2131296441;

  /**
   * Holds the title's right text view so unbind can detach its click listener.
   */
  private View view2131297211;

  public CollectionActivity_ViewBinding(CollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The description string names the field and method in the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.title_right_text, "field 'titleRightText' and method 'onViewClicked'");
    target.titleRightText = Utils.castView(view, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    view2131297211 = view;
    // A debouncing listener, so a rapid repeat click does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SlideRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.empty_image_view, "field 'emptyImageView'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.allCheckCb = Utils.findRequiredViewAsType(source, R.id.all_check_cb, "field 'allCheckCb'", CheckBox.class);
    target.rlManageAll = Utils.findRequiredViewAsType(source, R.id.rl_manage_all, "field 'rlManageAll'", RelativeLayout.class);
    // The delete button is bound only for its click; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.delete_btn, "method 'onViewClicked'");
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    // A second call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.titleRightText = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyImageView = null;
    target.emptyText = null;
    target.empty = null;
    target.allCheckCb = null;
    target.rlManageAll = null;

    // Removing the listeners drops the views' references to these listeners and, through them, to
    // the activity.
    view2131297211.setOnClickListener(null);
    view2131297211 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
  }
}
