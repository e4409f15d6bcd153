/*
 * Connects BindEmailActivity to its layout. The constructor finds each view by id and stores it in
 * the activity's fields. The get-code, confirm and image views also get debounced click listeners
 * that forward to onViewClicked, and those three are kept here as well. That lets unbind null the
 * fields and detach the listeners. unbind may run only once.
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

public class BindEmailActivity_ViewBinding implements Unbinder {
  private BindEmailActivity target;

  private View comfirmCodeGetClickView;

  private View btnFirmClickView;

  private View codeImageClickView;

  public BindEmailActivity_ViewBinding(BindEmailActivity target) {
    // The activity window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public BindEmailActivity_ViewBinding(final BindEmailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etEmailInput = Utils.findRequiredViewAsType(source, R.id.et_email_input, "field 'etEmailInput'", EditText.class);
    target.etComfirmCodeInput = Utils.findRequiredViewAsType(source, R.id.et_comfirm_code_input, "field 'etComfirmCodeInput'", EditText.class);
    // findRequiredView fetches the view once and castView then checks its type for the field, so
    // one instance serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_comfirm_code_get, "field 'tvComfirmCodeGet' and method 'onViewClicked'");
    target.tvComfirmCodeGet = Utils.castView(view, R.id.tv_comfirm_code_get, "field 'tvComfirmCodeGet'", TextView.class);
    comfirmCodeGetClickView = view;
    // DebouncingOnClickListener drops further clicks on any bound view until the main thread has
    // finished handling the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_firm, "field 'btnFirm' and method 'onViewClicked'");
    target.btnFirm = Utils.castView(view, R.id.btn_firm, "field 'btnFirm'", TextView.class);
    btnFirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCodeInput = Utils.findRequiredViewAsType(source, R.id.et_code_input, "field 'etCodeInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_code_image, "field 'ivCodeImage' and method 'onViewClicked'");
    target.ivCodeImage = Utils.castView(view, R.id.iv_code_image, "field 'ivCodeImage'", ImageView.class);
    codeImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws if this id is missing or the view is not a LinearLayout,
    // naming the field in its message.
    target.llImageCode = Utils.findRequiredViewAsType(source, R.id.ll_image_code, "field 'llImageCode'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BindEmailActivity target = this.target;
    // Throws on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, including the three views that also carry
    // listeners.
    target.title = null;
    target.etEmailInput = null;
    target.etComfirmCodeInput = null;
    target.tvComfirmCodeGet = null;
    target.btnFirm = null;
    target.etCodeInput = null;
    target.ivCodeImage = null;
    target.llImageCode = null;

    // Detaching the listeners removes the references these views held to the activity through
    // target.
    comfirmCodeGetClickView.setOnClickListener(null);
    comfirmCodeGetClickView = null;
    btnFirmClickView.setOnClickListener(null);
    btnFirmClickView = null;
    codeImageClickView.setOnClickListener(null);
    codeImageClickView = null;
  }
}
