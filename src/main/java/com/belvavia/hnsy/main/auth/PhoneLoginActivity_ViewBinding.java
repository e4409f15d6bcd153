/*
 * Wires the phone-login screen's views into PhoneLoginActivity's fields and sends clicks on five
 * views to its onViewClicked(View). The constructor looks up each id under the source view with
 * ButterKnife's Utils, which fails with a message naming the field or method if a required view is
 * missing or has the wrong type. The click views are also kept in private fields so that unbind()
 * can detach their listeners. Create the binding once, after the layout exists, and unbind it
 * exactly once, since a second unbind throws.
 */
package com.belvavia.hnsy.main.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run, which is how a repeated unbind is detected.
   */
  private PhoneLoginActivity target;

  /**
   * Kept only so unbind() can remove this view's click listener; the activity sees the same view
   * through imageCodeBtn.
   */
  private View imageCodeBtnView;

  private View forgetPwdBtnView;

  private View loginBtnView;

  private View phoneLoginBtnView;

  private View applyJoinBtnView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.accountInput = Utils.findRequiredViewAsType(source, R.id.account_input, "field 'accountInput'", EditText.class);
    target.imageCodeInputEt = Utils.findRequiredViewAsType(source, R.id.image_code_input, "field 'imageCodeInputEt'", EditText.class);
    View view;
    // One lookup serves both the typed field and the listener, and the description names both so a
    // missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.image_code_btn, "field 'imageCodeBtn' and method 'onViewClicked'");
    target.imageCodeBtn = Utils.castView(view, R.id.image_code_btn, "field 'imageCodeBtn'", ImageView.class);
    imageCodeBtnView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on a button such as login
    // triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onViewClicked and pass the tapped view, so the activity
        // must tell the buttons apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.imageCodeLayout = Utils.findRequiredViewAsType(source, R.id.image_code_layout, "field 'imageCodeLayout'", LinearLayout.class);
    target.pwdInput = Utils.findRequiredViewAsType(source, R.id.pwd_input, "field 'pwdInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_pwd_btn, "field 'forgetPwdBtn' and method 'onViewClicked'");
    target.forgetPwdBtn = Utils.castView(view, R.id.forget_pwd_btn, "field 'forgetPwdBtn'", TextView.class);
    forgetPwdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // phone_login_btn and apply_join_btn get a listener but no activity field, so this private
    // reference is the only handle for detaching them.
    view = Utils.findRequiredView(source, R.id.phone_login_btn, "method 'onViewClicked'");
    phoneLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_join_btn, "method 'onViewClicked'");
    applyJoinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneLoginActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that a new binding may
    // have set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.accountInput = null;
    target.imageCodeInputEt = null;
    target.imageCodeBtn = null;
    target.imageCodeLayout = null;
    target.pwdInput = null;
    target.forgetPwdBtn = null;
    target.loginBtn = null;

    // Removing the listeners stops the views from keeping the released activity reachable through
    // the anonymous listener classes.
    imageCodeBtnView.setOnClickListener(null);
    imageCodeBtnView = null;
    forgetPwdBtnView.setOnClickListener(null);
    forgetPwdBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    phoneLoginBtnView.setOnClickListener(null);
    phoneLoginBtnView = null;
    applyJoinBtnView.setOnClickListener(null);
    applyJoinBtnView = null;
  }
}
