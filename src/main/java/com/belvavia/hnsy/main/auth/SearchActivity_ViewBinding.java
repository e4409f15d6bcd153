/*
 * Wires SearchActivity's layout into its seven view fields and connects title_right_text's click
 * to the no-argument onViewClicked(). Lookups go through ButterKnife's Utils, which fail with a
 * message naming the field if a view is missing or has the wrong type. unbind() nulls every field,
 * detaches the single listener and throws if called twice.
 */
package com.belvavia.hnsy.main.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.belvavia.hnsy.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so unbind() can clear the listener; it is the same view as titleRightText.
   */
  private View titleRightTextView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Depends on the activity's content view already being set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.empty_image_view, "field 'emptyImageView'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    // empty is bound as a plain View with no type cast, so any widget with this id is accepted.
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.titleBackBtn = Utils.findRequiredViewAsType(source, R.id.title_back_btn, "field 'titleBackBtn'", ImageView.class);
    target.edSelectCondition = Utils.findRequiredViewAsType(source, R.id.ed_select_condition, "field 'edSelectCondition'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_right_text, "field 'titleRightText' and method 'onViewClicked'");
    target.titleRightText = Utils.castView(view, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    titleRightTextView = view;
    // Debounced, so a rapid double tap calls finish() once through onViewClicked().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The float layout must be the QMUIFloatLayout type, since SearchActivity adds chips to it.
    target.qmuidemoFloatlayout = Utils.findRequiredViewAsType(source, R.id.qmuidemo_floatlayout, "field 'qmuidemoFloatlayout'", QMUIFloatLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyImageView = null;
    target.emptyText = null;
    target.empty = null;
    target.titleBackBtn = null;
    target.edSelectCondition = null;
    target.titleRightText = null;
    target.qmuidemoFloatlayout = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    titleRightTextView.setOnClickListener(null);
    titleRightTextView = null;
  }
}
