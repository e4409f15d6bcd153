/*
 * Assigns each view field of MyLevelActivity from the view tree by id, then clears them on unbind.
 * Every lookup is required, so a missing id or a view of another type fails while binding, with
 * the field named in the error. unbind() nulls all ten fields and its own target, so calling it a
 * second time throws IllegalStateException.
 */
package com.belvavia.hnsy.main.auth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.views.MyProgressBar;

public class MyLevelActivity_ViewBinding implements Unbinder {
  private MyLevelActivity target;

  public MyLevelActivity_ViewBinding(MyLevelActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyLevelActivity_ViewBinding(MyLevelActivity target, View source) {
    this.target = target;

    // Fails when the id is absent or the found view is not a TextView; the text names the field in
    // that failure.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progressBar, "field 'myProgressBar'", MyProgressBar.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_level1, "field 'tvLevel1'", TextView.class);
    target.tvLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_level2, "field 'tvLevel2'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    MyLevelActivity target = this.target;
    // Clearing target first means any later unbind() reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer holds references to the views.
    target.title = null;
    target.titleRightText = null;
    target.myProgressBar = null;
    target.tvValue = null;
    target.tvRemark = null;
    target.tvLevel1 = null;
    target.tvLevel2 = null;
    target.tvLevel = null;
    target.tvQuestion = null;
    target.tvAnswer = null;
  }
}
