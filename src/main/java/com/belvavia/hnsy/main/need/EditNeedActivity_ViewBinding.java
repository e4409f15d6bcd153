/*
 * Looks up the RecyclerView with id R.id.recycler in the given view, by default the activity's
 * decor view, and assigns it to EditNeedActivity.recyclerView; unbind clears that field and the
 * stored target.
 */
package com.belvavia.hnsy.main.need;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class EditNeedActivity_ViewBinding implements Unbinder {
  private EditNeedActivity target;

  public EditNeedActivity_ViewBinding(EditNeedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditNeedActivity_ViewBinding(EditNeedActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditNeedActivity target = this.target;
    // A second unbind call fails here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
