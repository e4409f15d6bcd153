/*
 * Binds the change-password screen's views into the activity's fields, and sends clicks on the
 * code image, the get-code text and the confirm button to the activity's onViewClicked(View). The
 * constructor does every lookup at once and fails fast if a required view is missing. It keeps
 * each clickable view so that unbind() can detach its listener later. unbind() may run only once:
 * it nulls the target first, so a second call throws.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Kept only so unbind() can clear this view's listener; the two click fields below follow the
   * same pattern.
   */
  private View ivCodeImageClick;

  private View tvComfirmCodeGetClick;

  private View btnFirmClick;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is absent or the view has another
    // type, so the layout and the field must agree.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etPhoneInput = Utils.findRequiredViewAsType(source, R.id.et_phone_input, "field 'etPhoneInput'", EditText.class);
    target.etCodeInput = Utils.findRequiredViewAsType(source, R.id.et_code_input, "field 'etCodeInput'", EditText.class);
    // The view is fetched untyped first because it serves two bindings: the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_code_image, "field 'ivCodeImage' and method 'onViewClicked'");
    target.ivCodeImage = Utils.castView(view, R.id.iv_code_image, "field 'ivCodeImage'", ImageView.class);
    ivCodeImageClick = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click targets share one handler, which has to tell them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    target.llImageCode = Utils.findRequiredViewAsType(source, R.id.ll_image_code, "field 'llImageCode'", LinearLayout.class);
    target.etComfirmCodeInput = Utils.findRequiredViewAsType(source, R.id.et_comfirm_code_input, "field 'etComfirmCodeInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm_code_get, "field 'tvComfirmCodeGet' and method 'onViewClicked'");
    target.tvComfirmCodeGet = Utils.castView(view, R.id.tv_comfirm_code_get, "field 'tvComfirmCodeGet'", TextView.class);
    tvComfirmCodeGetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPasswordInput1 = Utils.findRequiredViewAsType(source, R.id.et_password_input1, "field 'etPasswordInput1'", EditText.class);
    target.etPasswordInput2 = Utils.findRequiredViewAsType(source, R.id.et_password_input2, "field 'etPasswordInput2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_firm, "field 'btnFirm' and method 'onViewClicked'");
    target.btnFirm = Utils.castView(view, R.id.btn_firm, "field 'btnFirm'", TextView.class);
    btnFirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before anything else makes a repeat call fail at the check above instead
    // of clearing fields a second time.
    this.target = null;

    target.title = null;
    target.etPhoneInput = null;
    target.etCodeInput = null;
    target.ivCodeImage = null;
    target.llImageCode = null;
    target.etComfirmCodeInput = null;
    target.tvComfirmCodeGet = null;
    target.etPasswordInput1 = null;
    target.etPasswordInput2 = null;
    target.btnFirm = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity.
    ivCodeImageClick.setOnClickListener(null);
    ivCodeImageClick = null;
    tvComfirmCodeGetClick.setOnClickListener(null);
    tvComfirmCodeGetClick = null;
    btnFirmClick.setOnClickListener(null);
    btnFirmClick = null;
  }
}
