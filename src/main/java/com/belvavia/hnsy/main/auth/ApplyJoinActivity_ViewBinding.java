/*
 * Connects ApplyJoinActivity's view fields to views found by id under a source view and routes
 * clicks on six views to the activity's onViewClicked. Five of the clickable views are also
 * fields, so each is looked up once and then cast, and the same View is kept for unbinding; the
 * privacy-policy view is click-only. unbind clears every field and listener and can run only once.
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

public class ApplyJoinActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeat call.
   */
  private ApplyJoinActivity target;

  /**
   * Views kept only so unbind can detach their listeners.
   */
  private View titleRightTextBinding;

  private View codeImageBtnBinding;

  private View getPhoneCodeBtnBinding;

  private View retrieveBtnBinding;

  private View toSBtnBinding;

  private View privacyPolicyBinding;

  /**
   * Searches from the window's decor view, so setContentView must already have run or the required
   * lookups throw.
   */
  public ApplyJoinActivity_ViewBinding(ApplyJoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyJoinActivity_ViewBinding(final ApplyJoinActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // findRequiredView plus castView lets one lookup feed both the field and the listener.
    // castView throws if the view is not a TextView, and the description string names both uses in
    // the error.
    view = Utils.findRequiredView(source, R.id.title_right_text, "field 'titleRightText' and method 'onViewClicked'");
    target.titleRightText = Utils.castView(view, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    titleRightTextBinding = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneInputEt = Utils.findRequiredViewAsType(source, R.id.phone_input_et, "field 'phoneInputEt'", EditText.class);
    target.codeInputEt = Utils.findRequiredViewAsType(source, R.id.code_input_et, "field 'codeInputEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_image_btn, "field 'codeImageBtn' and method 'onViewClicked'");
    target.codeImageBtn = Utils.castView(view, R.id.code_image_btn, "field 'codeImageBtn'", ImageView.class);
    codeImageBtnBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageCodeLayout = Utils.findRequiredViewAsType(source, R.id.image_code_layout, "field 'imageCodeLayout'", LinearLayout.class);
    target.phoneCodeInputEt = Utils.findRequiredViewAsType(source, R.id.phone_code_input_et, "field 'phoneCodeInputEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_phone_code_btn, "field 'getPhoneCodeBtn' and method 'onViewClicked'");
    target.getPhoneCodeBtn = Utils.castView(view, R.id.get_phone_code_btn, "field 'getPhoneCodeBtn'", TextView.class);
    getPhoneCodeBtnBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newPwdInputEt1 = Utils.findRequiredViewAsType(source, R.id.new_pwd_input_et1, "field 'newPwdInputEt1'", EditText.class);
    target.newPwdInputEt2 = Utils.findRequiredViewAsType(source, R.id.new_pwd_input_et2, "field 'newPwdInputEt2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.retrieve_btn, "field 'retrieveBtn' and method 'onViewClicked'");
    target.retrieveBtn = Utils.castView(view, R.id.retrieve_btn, "field 'retrieveBtn'", TextView.class);
    retrieveBtnBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_s_btn, "field 'toSBtn' and method 'onViewClicked'");
    target.toSBtn = Utils.castView(view, R.id.to_s_btn, "field 'toSBtn'", TextView.class);
    toSBtnBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The privacy-policy view has no field, so only the listener view is stored.
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    privacyPolicyBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyJoinActivity target = this.target;
    // A second call throws IllegalStateException because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; any later use of these fields meets null.
    target.title = null;
    target.titleRightText = null;
    target.phoneInputEt = null;
    target.codeInputEt = null;
    target.codeImageBtn = null;
    target.imageCodeLayout = null;
    target.phoneCodeInputEt = null;
    target.getPhoneCodeBtn = null;
    target.newPwdInputEt1 = null;
    target.newPwdInputEt2 = null;
    target.retrieveBtn = null;
    target.toSBtn = null;

    // Each listener captures the activity, so removing them keeps the views from holding it; these
    // fields are non-null here because the constructor either set all six or threw.
    titleRightTextBinding.setOnClickListener(null);
    titleRightTextBinding = null;
    codeImageBtnBinding.setOnClickListener(null);
    codeImageBtnBinding = null;
    getPhoneCodeBtnBinding.setOnClickListener(null);
    getPhoneCodeBtnBinding = null;
    retrieveBtnBinding.setOnClickListener(null);
    retrieveBtnBinding = null;
    toSBtnBinding.setOnClickListener(null);
    toSBtnBinding = null;
    privacyPolicyBinding.setOnClickListener(null);
    privacyPolicyBinding = null;
  }
}
