/*
 * Binds NoticeDetailActivity's title and WebView fields to their views by id, and nulls both on
 * unbind, throwing if unbind runs twice.
 */
package com.belvavia.hnsy.main.auth;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    // Uses the decor view as the search root, which needs setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the id is missing from the layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_diamond_classroom_detail, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    NoticeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.webView = null;
  }
}
