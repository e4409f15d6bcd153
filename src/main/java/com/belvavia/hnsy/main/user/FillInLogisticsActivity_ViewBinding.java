/*
 * Connects FillInLogisticsActivity's title, tracking-number field and submit button to views found
 * under a source view and sends submit taps to onViewClicked. Construction does the lookups, and
 * unbind clears the fields and the listener once.
 */
package com.belvavia.hnsy.main.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class FillInLogisticsActivity_ViewBinding implements Unbinder {
  private FillInLogisticsActivity target;

  private View view2131297300;

  public FillInLogisticsActivity_ViewBinding(FillInLogisticsActivity target) {
    // The window's decor view is used as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public FillInLogisticsActivity_ViewBinding(final FillInLogisticsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etExpressNumber = Utils.findRequiredViewAsType(source, R.id.et_express_number, "field 'etExpressNumber'", EditText.class);
    // A required lookup throws when the view is missing, naming the field and method in the error.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131297300 = view;
    // The debouncing listener ignores a rapid second tap, so one press opens at most one confirm
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FillInLogisticsActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etExpressNumber = null;
    target.tvCommit = null;

    // Clearing the listener stops the submit view from keeping the activity reachable.
    view2131297300.setOnClickListener(null);
    view2131297300 = null;
  }
}
