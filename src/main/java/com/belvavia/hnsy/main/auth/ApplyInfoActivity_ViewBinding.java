/*
 * Connects ApplyInfoActivity's view fields to views looked up by id under a source view, and sends
 * clicks on the info_addr_btn and save_btn views to the activity's onViewClicked. The constructor
 * does all lookups and sets up both listeners in one pass. After that, unbind may be called once
 * to drop the field references and detach both listeners, and this object is then spent.
 */
package com.belvavia.hnsy.main.auth;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class ApplyInfoActivity_ViewBinding implements Unbinder {
  private ApplyInfoActivity target;

  private View infoAddrBtnBinding;

  private View saveBtnBinding;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * or every required lookup fails.
   */
  public ApplyInfoActivity_ViewBinding(ApplyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyInfoActivity_ViewBinding(final ApplyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is absent or the view is not the
    // expected class, and the quoted description names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.infoName = Utils.findRequiredViewAsType(source, R.id.info_name, "field 'infoName'", EditText.class);
    target.info_registCapital = Utils.findRequiredViewAsType(source, R.id.info_registCapital, "field 'info_registCapital'", EditText.class);
    target.infoUser = Utils.findRequiredViewAsType(source, R.id.info_user, "field 'infoUser'", EditText.class);
    target.infoTel = Utils.findRequiredViewAsType(source, R.id.info_tel, "field 'infoTel'", EditText.class);
    target.infoMobile = Utils.findRequiredViewAsType(source, R.id.info_mobile, "field 'infoMobile'", EditText.class);
    target.infoEmail = Utils.findRequiredViewAsType(source, R.id.info_email, "field 'infoEmail'", EditText.class);
    target.infoBank = Utils.findRequiredViewAsType(source, R.id.info_bank, "field 'infoBank'", EditText.class);
    target.infoBankName = Utils.findRequiredViewAsType(source, R.id.info_bank_name, "field 'infoBankName'", EditText.class);
    target.infoAddr = Utils.findRequiredViewAsType(source, R.id.info_addr, "field 'infoAddr'", TextView.class);
    target.infoAddrsDe = Utils.findRequiredViewAsType(source, R.id.info_addrs_de, "field 'infoAddrsDe'", EditText.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView2'", RecyclerView.class);
    // This button has no field on the activity; the view is kept here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.info_addr_btn, "method 'onViewClicked'");
    infoAddrBtnBinding = view;
    // Both buttons hand the clicked view to the same activity method, which receives that view and
    // so can tell which of the two was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtnBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.infoName = null;
    target.info_registCapital = null;
    target.infoUser = null;
    target.infoTel = null;
    target.infoMobile = null;
    target.infoEmail = null;
    target.infoBank = null;
    target.infoBankName = null;
    target.infoAddr = null;
    target.infoAddrsDe = null;
    target.recyclerView2 = null;

    // The listeners hold the activity, so they are removed to stop these views from keeping it
    // reachable.
    infoAddrBtnBinding.setOnClickListener(null);
    infoAddrBtnBinding = null;
    saveBtnBinding.setOnClickListener(null);
    saveBtnBinding = null;
  }
}
