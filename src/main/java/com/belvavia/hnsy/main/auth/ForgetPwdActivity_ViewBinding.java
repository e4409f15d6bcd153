/*
 * Connects ten views of a ForgetPwdActivity to its fields and wires three of them to its click
 * handler. Each of the three clickable views is found, cast to its field type, and kept in a
 * private field. Its listener forwards to onViewClicked, which tells the buttons apart by id.
 * unbind nulls the fields, detaches the three listeners and succeeds only once.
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

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * This and the next two fields hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View codeImageBtnView;

  private View getPhoneCodeBtnView;

  private View retrieveBtnView;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.phoneInputEt = Utils.findRequiredViewAsType(source, R.id.phone_input_et, "field 'phoneInputEt'", EditText.class);
    target.codeInputEt = Utils.findRequiredViewAsType(source, R.id.code_input_et, "field 'codeInputEt'", EditText.class);
    // The view is looked up once and then cast, so one lookup serves both the field and the
    // listener. A missing id names both the field and the method in the error.
    view = Utils.findRequiredView(source, R.id.code_image_btn, "field 'codeImageBtn' and method 'onViewClicked'");
    target.codeImageBtn = Utils.castView(view, R.id.code_image_btn, "field 'codeImageBtn'", ImageView.class);
    codeImageBtnView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled. This keeps a quick double tap from running onViewClicked twice.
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
    getPhoneCodeBtnView = view;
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
    retrieveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws. target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.phoneInputEt = null;
    target.codeInputEt = null;
    target.codeImageBtn = null;
    target.imageCodeLayout = null;
    target.phoneCodeInputEt = null;
    target.getPhoneCodeBtn = null;
    target.newPwdInputEt1 = null;
    target.newPwdInputEt2 = null;
    target.retrieveBtn = null;

    // Removing the listeners breaks the link from each view back to the activity that the captured
    // target creates.
    codeImageBtnView.setOnClickListener(null);
    codeImageBtnView = null;
    getPhoneCodeBtnView.setOnClickListener(null);
    getPhoneCodeBtnView = null;
    retrieveBtnView.setOnClickListener(null);
    retrieveBtnView = null;
  }
}
