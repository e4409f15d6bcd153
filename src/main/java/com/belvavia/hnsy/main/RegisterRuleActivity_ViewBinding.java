/*
 * Fills RegisterRuleActivity's title and webView fields from its layout and clears them on unbind.
 * A view missing or of the wrong type fails during binding, and a second unbind throws
 * IllegalStateException.
 */
package com.belvavia.hnsy.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class RegisterRuleActivity_ViewBinding implements Unbinder {
  private RegisterRuleActivity target;

  public RegisterRuleActivity_ViewBinding(RegisterRuleActivity target) {
    // Looks up views from the window's decor view, covering the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterRuleActivity_ViewBinding(RegisterRuleActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    RegisterRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.webView = null;
  }
}
