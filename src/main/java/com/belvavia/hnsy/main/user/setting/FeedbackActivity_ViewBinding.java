/*
 * Binds the feedback screen's title, text fields and image grid into the activity, and wires the
 * send button to the no-argument onViewClicked(). The button itself is not stored on the activity.
 * It is kept only here so that unbind() can detach its listener, and unbind() may be called only
 * once.
 */
package com.belvavia.hnsy.main.user.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View sendBtnClick;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.contentInputEt = Utils.findRequiredViewAsType(source, R.id.content_input_et, "field 'contentInputEt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.contactInputEt = Utils.findRequiredViewAsType(source, R.id.contact_input_et, "field 'contactInputEt'", EditText.class);
    // Looked up only for its click, so the description names the method and no field.
    view = Utils.findRequiredView(source, R.id.send_btn, "method 'onViewClicked'");
    sendBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind() fails here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.contentInputEt = null;
    target.recyclerView = null;
    target.contactInputEt = null;

    sendBtnClick.setOnClickListener(null);
    sendBtnClick = null;
  }
}
