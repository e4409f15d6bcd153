/*
 * Wires the apply-info form of ResetApplyInfoActivity: eleven text views, six image views and a
 * RecyclerView are assigned to its fields. Eight clickable views all forward to the same
 * onViewClicked(View). These are three image slots, three delete icons, the address picker and
 * save. Views that carry a listener are also stored privately so unbind() can detach the
 * listeners. unbind() nulls all eighteen activity fields and then detaches the eight listeners,
 * and it throws if called a second time.
 */
package com.belvavia.hnsy.main.auth;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class ResetApplyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(), which marks the binding as spent.
   */
  private ResetApplyInfoActivity target;

  /**
   * image1BtnView through ivDelete3View alias the activity's imageNBtn and ivDeleteN fields and
   * exist only so listeners can be detached.
   */
  private View image1BtnView;

  private View image2BtnView;

  private View image3BtnView;

  private View ivDelete1View;

  private View ivDelete2View;

  private View ivDelete3View;

  /**
   * infoAddrBtnView and saveBtnView have no matching activity field, so these references are the
   * only way to detach their listeners.
   */
  private View infoAddrBtnView;

  private View saveBtnView;

  public ResetApplyInfoActivity_ViewBinding(ResetApplyInfoActivity target) {
    // The decor view is used as the root, so this constructor must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ResetApplyInfoActivity_ViewBinding(final ResetApplyInfoActivity target, View source) {
    this.target = target;

    // title and infoAddr are bound as TextView and the other nine form fields as EditText, so the
    // layout must use matching widget types or castView fails.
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
    View view;
    // Each image slot is looked up once and serves both the typed field and the click listener,
    // and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.image1_btn, "field 'image1Btn' and method 'onViewClicked'");
    target.image1Btn = Utils.castView(view, R.id.image1_btn, "field 'image1Btn'", ImageView.class);
    image1BtnView = view;
    // Debounced, so a quick double tap on an image slot reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class passes the tapped view, and the activity must branch on its
        // id to know which slot, delete icon or button fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image2_btn, "field 'image2Btn' and method 'onViewClicked'");
    target.image2Btn = Utils.castView(view, R.id.image2_btn, "field 'image2Btn'", ImageView.class);
    image2BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image3_btn, "field 'image3Btn' and method 'onViewClicked'");
    target.image3Btn = Utils.castView(view, R.id.image3_btn, "field 'image3Btn'", ImageView.class);
    image3BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three delete icons follow the same pattern as the image slots and map one-to-one to
    // ivDelete1..3.
    view = Utils.findRequiredView(source, R.id.iv_delete1, "field 'ivDelete1' and method 'onViewClicked'");
    target.ivDelete1 = Utils.castView(view, R.id.iv_delete1, "field 'ivDelete1'", ImageView.class);
    ivDelete1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete2, "field 'ivDelete2' and method 'onViewClicked'");
    target.ivDelete2 = Utils.castView(view, R.id.iv_delete2, "field 'ivDelete2'", ImageView.class);
    ivDelete2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete3, "field 'ivDelete3' and method 'onViewClicked'");
    target.ivDelete3 = Utils.castView(view, R.id.iv_delete3, "field 'ivDelete3'", ImageView.class);
    ivDelete3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id is recycler while the activity field is recyclerView2, so renaming either side
    // requires changing this lookup.
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView2'", RecyclerView.class);
    // The address row is bound only for clicks; the address text itself is shown through infoAddr.
    view = Utils.findRequiredView(source, R.id.info_addr_btn, "method 'onViewClicked'");
    infoAddrBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // save_btn is click-only like info_addr_btn.
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetApplyInfoActivity target = this.target;
    // Prevents a double unbind from touching an activity that may be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are removed; the listener views are still held privately,
    // so the order does not matter for detaching.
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
    target.image1Btn = null;
    target.image2Btn = null;
    target.image3Btn = null;
    target.ivDelete1 = null;
    target.ivDelete2 = null;
    target.ivDelete3 = null;
    target.recyclerView2 = null;

    // Clearing each listener releases the anonymous class that captured target.
    image1BtnView.setOnClickListener(null);
    image1BtnView = null;
    image2BtnView.setOnClickListener(null);
    image2BtnView = null;
    image3BtnView.setOnClickListener(null);
    image3BtnView = null;
    ivDelete1View.setOnClickListener(null);
    ivDelete1View = null;
    ivDelete2View.setOnClickListener(null);
    ivDelete2View = null;
    ivDelete3View.setOnClickListener(null);
    ivDelete3View = null;
    infoAddrBtnView.setOnClickListener(null);
    infoAddrBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
