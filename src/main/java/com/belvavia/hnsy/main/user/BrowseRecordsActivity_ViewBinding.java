/*
 * Finds the browse-records screen's views under a root view, assigns them to the activity's
 * fields, and routes clicks on the title-right text to the activity's no-argument onViewClicked.
 * The constructor does all the lookups at once. unbind undoes them by nulling each field and
 * removing the listener. It works only once, because it clears target and a second call throws.
 */
package com.belvavia.hnsy.main.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.views.SlideRecyclerView;

public class BrowseRecordsActivity_ViewBinding implements Unbinder {
  private BrowseRecordsActivity target;

  /**
   * Held here because unbind nulls the activity's titleRightText before it uses this view to drop
   * the listener.
   */
  private View titleRightTextView;

  public BrowseRecordsActivity_ViewBinding(BrowseRecordsActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BrowseRecordsActivity_ViewBinding(final BrowseRecordsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Looked up untyped first so the one view can be cast into the field and also carry the click
    // listener.
    view = Utils.findRequiredView(source, R.id.title_right_text, "field 'titleRightText' and method 'onViewClicked'");
    target.titleRightText = Utils.castView(view, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    titleRightTextView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SlideRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.empty_image_view, "field 'emptyImageView'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
  }

  @Override
  public void unbind() {
    BrowseRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.titleRightText = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyImageView = null;
    target.emptyText = null;
    target.empty = null;

    titleRightTextView.setOnClickListener(null);
    titleRightTextView = null;
  }
}
