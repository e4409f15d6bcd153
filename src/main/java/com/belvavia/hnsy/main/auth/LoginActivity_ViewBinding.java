/*
 * Connects LoginActivity to its layout. The constructors look up each annotated view by id under
 * the given root, which is the window's decor view by default, and assign the typed results to the
 * activity's fields. They also attach debouncing click listeners to five views, and all five
 * forward to onViewClicked. The binding keeps those clicked views in its own fields so that unbind
 * can detach their listeners. It holds the target until unbind clears it, and a second unbind
 * after that throws.
 */
package com.belvavia.hnsy.main.auth;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that null as its already-cleared check.
   */
  private LoginActivity target;

  /**
   * Click-bound views are kept here because some of them have no field on the activity, yet unbind
   * still has to remove their listeners.
   */
  private View loginBtnView;
  private View titleRightTextView;
  private View forgetPwdBtnView;
  private View phoneLoginBtnView;
  private View applyJoinBtnView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description naming the field it fills, so a view that is missing or has
    // the wrong type can be reported under that name.
    target.titleBackBtn = Utils.findRequiredViewAsType(source, R.id.title_back_btn, "field 'titleBackBtn'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.accountInput = Utils.findRequiredViewAsType(source, R.id.account_input, "field 'accountInput'", EditText.class);
    target.pwdInput = Utils.findRequiredViewAsType(source, R.id.pwd_input, "field 'pwdInput'", EditText.class);
    target.showPwdCb = Utils.findRequiredViewAsType(source, R.id.show_pwd_cb, "field 'showPwdCb'", CheckBox.class);
    // login_btn needs both a field and a click handler, so it is found once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_text, "field 'titleRightText' and method 'onViewClicked'");
    target.titleRightText = Utils.castView(view, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    titleRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // forget_pwd_btn only has a click handler and no activity field, so it is stored here alone.
    view = Utils.findRequiredView(source, R.id.forget_pwd_btn, "method 'onViewClicked'");
    forgetPwdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login_btn, "method 'onViewClicked'");
    phoneLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_join_btn, "method 'onViewClicked'");
    applyJoinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The target is copied to a local and nulled first, so the cleared state is recorded before
    // the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBtn = null;
    target.title = null;
    target.accountInput = null;
    target.pwdInput = null;
    target.showPwdCb = null;
    target.loginBtn = null;
    target.titleRightText = null;

    // Removing each listener stops the views from keeping a reference to the activity through the
    // forwarding callbacks.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    titleRightTextView.setOnClickListener(null);
    titleRightTextView = null;
    forgetPwdBtnView.setOnClickListener(null);
    forgetPwdBtnView = null;
    phoneLoginBtnView.setOnClickListener(null);
    phoneLoginBtnView = null;
    applyJoinBtnView.setOnClickListener(null);
    applyJoinBtnView = null;
  }
}
