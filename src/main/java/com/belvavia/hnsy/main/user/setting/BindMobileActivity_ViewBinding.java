/*
 * Wires BindMobileActivity's views and click handling. The constructor looks up each required view
 * by id under the source view and stores it in the activity's field. It also attaches debouncing
 * click listeners to the captcha image, the get-code button and the confirm button, all of which
 * forward to onViewClicked. unbind clears those fields and listeners and may be called only once.
 */
package com.belvavia.hnsy.main.user.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  /**
   * These three views are kept so that unbind can remove their click listeners.
   */
  private View ivCodeImageClickView;
  private View tvComfirmCodeGetClickView;
  private View btnFirmClickView;

  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception naming the field when the id is absent from the
    // layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etPhoneInput = Utils.findRequiredViewAsType(source, R.id.et_phone_input, "field 'etPhoneInput'", EditText.class);
    target.etPasswordInput = Utils.findRequiredViewAsType(source, R.id.et_password_input, "field 'etPasswordInput'", EditText.class);
    target.etCodeInput = Utils.findRequiredViewAsType(source, R.id.et_code_input, "field 'etCodeInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_code_image, "field 'ivCodeImage' and method 'onViewClicked'");
    target.ivCodeImage = Utils.castView(view, R.id.iv_code_image, "field 'ivCodeImage'", ImageView.class);
    ivCodeImageClickView = view;
    // DebouncingOnClickListener ignores extra taps that come in quick succession, so one tap
    // cannot fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llImageCode = Utils.findRequiredViewAsType(source, R.id.ll_image_code, "field 'llImageCode'", LinearLayout.class);
    target.etComfirmCodeInput = Utils.findRequiredViewAsType(source, R.id.et_comfirm_code_input, "field 'etComfirmCodeInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm_code_get, "field 'tvComfirmCodeGet' and method 'onViewClicked'");
    target.tvComfirmCodeGet = Utils.castView(view, R.id.tv_comfirm_code_get, "field 'tvComfirmCodeGet'", TextView.class);
    tvComfirmCodeGetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_firm, "field 'btnFirm' and method 'onViewClicked'");
    target.btnFirm = Utils.castView(view, R.id.btn_firm, "field 'btnFirm'", TextView.class);
    btnFirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BindMobileActivity target = this.target;
    // Clearing target first means a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etPhoneInput = null;
    target.etPasswordInput = null;
    target.etCodeInput = null;
    target.ivCodeImage = null;
    target.llImageCode = null;
    target.etComfirmCodeInput = null;
    target.tvComfirmCodeGet = null;
    target.btnFirm = null;

    // Removing the listeners drops their references to the activity.
    ivCodeImageClickView.setOnClickListener(null);
    ivCodeImageClickView = null;
    tvComfirmCodeGetClickView.setOnClickListener(null);
    tvComfirmCodeGetClickView = null;
    btnFirmClickView.setOnClickListener(null);
    btnFirmClickView = null;
  }
}
