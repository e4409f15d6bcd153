/*
 * Connects AuthInfoActivity's fields to the views in its layout and routes taps on the upload,
 * update and title back buttons to onViewClicked. The constructor looks up each view by id and
 * fails with the quoted field name if a view is missing or has the wrong type. It keeps the three
 * clickable views so unbind can detach their listeners. unbind clears every field and listener and
 * may be called only once.
 */
package com.belvavia.hnsy.main.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class AuthInfoActivity_ViewBinding implements Unbinder {
  private AuthInfoActivity target;

  private View view7f090572;

  private View view7f090571;

  private View view7f0903ba;

  /**
   * Binds against the window's decor view, which contains all of the activity's content views, so
   * setContentView must already have run.
   */
  public AuthInfoActivity_ViewBinding(AuthInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthInfoActivity_ViewBinding(final AuthInfoActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.checkSuccessImage = Utils.findRequiredViewAsType(source, R.id.check_success_image, "field 'checkSuccessImage'", ImageView.class);
    target.checkFailImage = Utils.findRequiredViewAsType(source, R.id.check_fail_image, "field 'checkFailImage'", ImageView.class);
    // Found as a plain View first so the same object can be cast to the field type, kept for
    // unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.upload_info_btn, "field 'uploadInfoBtn' and method 'onViewClicked'");
    target.uploadInfoBtn = Utils.castView(view, R.id.upload_info_btn, "field 'uploadInfoBtn'", TextView.class);
    view7f090572 = view;
    // The debouncing listener drops taps that come too soon after one it has handled. The tapped
    // view is passed on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_info_btn, "field 'updateInfoBtn' and method 'onViewClicked'");
    target.updateInfoBtn = Utils.castView(view, R.id.update_info_btn, "field 'updateInfoBtn'", TextView.class);
    view7f090571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views are only looked up and cast, and none of them gets a listener here.
    target.infoCodeTv = Utils.findRequiredViewAsType(source, R.id.info_code_tv, "field 'infoCodeTv'", TextView.class);
    target.infoNameTv = Utils.findRequiredViewAsType(source, R.id.info_name_tv, "field 'infoNameTv'", TextView.class);
    target.info_registCapital = Utils.findRequiredViewAsType(source, R.id.info_registCapital, "field 'info_registCapital'", TextView.class);
    target.infoLevelTv = Utils.findRequiredViewAsType(source, R.id.info_level_tv, "field 'infoLevelTv'", TextView.class);
    target.infoUserTv = Utils.findRequiredViewAsType(source, R.id.info_user_tv, "field 'infoUserTv'", TextView.class);
    target.infoBankNameTv = Utils.findRequiredViewAsType(source, R.id.info_bank_name_tv, "field 'infoBankNameTv'", TextView.class);
    target.infoBankAccountTv = Utils.findRequiredViewAsType(source, R.id.info_bank_account_tv, "field 'infoBankAccountTv'", TextView.class);
    target.infoAddrTv = Utils.findRequiredViewAsType(source, R.id.info_addr_tv, "field 'infoAddrTv'", TextView.class);
    target.infoImageGroup = Utils.findRequiredViewAsType(source, R.id.info_image_group, "field 'infoImageGroup'", LinearLayout.class);
    target.failInfoText = Utils.findRequiredViewAsType(source, R.id.fail_info_text, "field 'failInfoText'", TextView.class);
    target.infoPhoneTv = Utils.findRequiredViewAsType(source, R.id.info_phone_tv, "field 'infoPhoneTv'", TextView.class);
    target.infoAccountTv = Utils.findRequiredViewAsType(source, R.id.info_account_tv, "field 'infoAccountTv'", TextView.class);
    target.btnChangeInfo = Utils.findRequiredViewAsType(source, R.id.btn_change_info, "field 'btnChangeInfo'", Button.class);
    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
    target.llRefuseReason = Utils.findRequiredViewAsType(source, R.id.ll_refuse_reason, "field 'llRefuseReason'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back_btn, "field 'titleBackBtn' and method 'onViewClicked'");
    target.titleBackBtn = Utils.castView(view, R.id.title_back_btn, "field 'titleBackBtn'", ImageView.class);
    view7f0903ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AuthInfoActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.title = null;
    target.checkSuccessImage = null;
    target.checkFailImage = null;
    target.uploadInfoBtn = null;
    target.updateInfoBtn = null;
    target.infoCodeTv = null;
    target.infoNameTv = null;
    target.info_registCapital = null;
    target.infoLevelTv = null;
    target.infoUserTv = null;
    target.infoBankNameTv = null;
    target.infoBankAccountTv = null;
    target.infoAddrTv = null;
    target.infoImageGroup = null;
    target.failInfoText = null;
    target.infoPhoneTv = null;
    target.infoAccountTv = null;
    target.btnChangeInfo = null;
    target.tvRefuseReason = null;
    target.llRefuseReason = null;
    target.titleBackBtn = null;

    // Listeners are removed through the stored views because the view fields were nulled above and
    // the anonymous listeners still refer to target.
    view7f090572.setOnClickListener(null);
    view7f090572 = null;
    view7f090571.setOnClickListener(null);
    view7f090571 = null;
    view7f0903ba.setOnClickListener(null);
    view7f0903ba = null;
  }
}
