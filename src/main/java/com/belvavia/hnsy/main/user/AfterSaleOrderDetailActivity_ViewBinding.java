/*
 * Binds the views of the after-sale order detail screen into fields of an
 * AfterSaleOrderDetailActivity and wires its clickable views to that activity. The constructor
 * looks up every view by id under a root view and stores it in the matching target field. For each
 * clickable view it also keeps the raw View in a private field and attaches a debouncing listener
 * that forwards the click to target.onViewClicked(View). unbind() reverses this by nulling every
 * target field, detaching each stored listener and clearing the target, so only the first call
 * succeeds.
 */
package com.belvavia.hnsy.main.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.belvavia.hnsy.R;

/**
 * Implements ButterKnife's Unbinder, so its owner can release every view reference through one
 * unbind() call.
 */
public class AfterSaleOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to tell that the bindings
   * were already cleared.
   */
  private AfterSaleOrderDetailActivity target;

  /**
   * This and the other private View fields keep each clickable view so unbind() can remove its
   * listener without looking the view up again.
   */
  private View sqshClickView;

  private View cancelClickView;

  private View deleteClickView;

  private View confirmClickView;

  private View reApplyClickView;

  private View shipClickView;

  private View payClickView;

  private View checkReturnPicClickView;

  /**
   * Holds the same view as target.tv_checkout_bills, but as a plain View for detaching its
   * listener.
   */
  private View tv_checkout_bills;

  public AfterSaleOrderDetailActivity_ViewBinding(AfterSaleOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the whole activity hierarchy is
    // searched; the content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public AfterSaleOrderDetailActivity_ViewBinding(final AfterSaleOrderDetailActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, because those need the raw View for the
    // listener as well as the cast field.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted text only feeds the error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rlContactLocate = Utils.findRequiredViewAsType(source, R.id.rl_contact_locate, "field 'rlContactLocate'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_time, "field 'tvCreatTime'", TextView.class);
    target.ivAddressArrow = Utils.findRequiredViewAsType(source, R.id.iv_address_arrow, "field 'ivAddressArrow'", ImageView.class);
    target.llOrderMessage = Utils.findRequiredViewAsType(source, R.id.ll_order_message, "field 'llOrderMessage'", LinearLayout.class);
    target.tvExpressNumberOne = Utils.findRequiredViewAsType(source, R.id.tv_express_number_one, "field 'tvExpressNumberOne'", TextView.class);
    target.tvExpressNumberTwo = Utils.findRequiredViewAsType(source, R.id.tv_express_number_two, "field 'tvExpressNumberTwo'", TextView.class);
    target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
    target.tvAfterSaleProduct = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_product, "field 'tvAfterSaleProduct'", TextView.class);
    target.tvAfterSaleName = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_name, "field 'tvAfterSaleName'", TextView.class);
    target.tvApplyReason = Utils.findRequiredViewAsType(source, R.id.tv_apply_reason, "field 'tvApplyReason'", TextView.class);
    target.tvApplyRemark = Utils.findRequiredViewAsType(source, R.id.tv_apply_remark, "field 'tvApplyRemark'", TextView.class);
    target.image1Btn = Utils.findRequiredViewAsType(source, R.id.image1_btn, "field 'image1Btn'", ImageView.class);
    target.image2Btn = Utils.findRequiredViewAsType(source, R.id.image2_btn, "field 'image2Btn'", ImageView.class);
    target.llAfterSale = Utils.findRequiredViewAsType(source, R.id.ll_after_sale, "field 'llAfterSale'", LinearLayout.class);
    target.tvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'tvRejectReason'", TextView.class);
    target.tvRejectRemark = Utils.findRequiredViewAsType(source, R.id.tv_reject_remark, "field 'tvRejectRemark'", TextView.class);
    target.llRejectReason = Utils.findRequiredViewAsType(source, R.id.ll_reject_reason, "field 'llRejectReason'", LinearLayout.class);
    target.llExpressMessage = Utils.findRequiredViewAsType(source, R.id.ll_express_message, "field 'llExpressMessage'", LinearLayout.class);
    target.tvBill = Utils.findRequiredViewAsType(source, R.id.tv_bill, "field 'tvBill'", TextView.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    target.image3Btn = Utils.findRequiredViewAsType(source, R.id.image3_btn, "field 'image3Btn'", ImageView.class);
    // Clickable views use two steps: findRequiredView fetches the view, with a message naming both
    // the field and the handler, then castView checks its type and assigns it.
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_sqsh, "field 'QMUIRBtnSqsh' and method 'onViewClicked'");
    target.QMUIRBtnSqsh = Utils.castView(view, R.id.QMUI_RBtn_sqsh, "field 'QMUIRBtnSqsh'", QMUIRoundButton.class);
    // Stored before the listener is attached, so unbind() can reach exactly the view whose
    // listener it must clear.
    sqshClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on debounced views until its
    // posted re-enable runs, so a fast double tap triggers only one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding calls the same onViewClicked(View), so the activity
        // must branch on the id of p0 to tell the buttons apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_cancel, "field 'QMUIRBtnCancel' and method 'onViewClicked'");
    target.QMUIRBtnCancel = Utils.castView(view, R.id.QMUI_RBtn_cancel, "field 'QMUIRBtnCancel'", QMUIRoundButton.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_delete, "field 'QMUIRBtnDelete' and method 'onViewClicked'");
    target.QMUIRBtnDelete = Utils.castView(view, R.id.QMUI_RBtn_delete, "field 'QMUIRBtnDelete'", QMUIRoundButton.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_confirm, "field 'QMUIRBtnConfirm' and method 'onViewClicked'");
    target.QMUIRBtnConfirm = Utils.castView(view, R.id.QMUI_RBtn_confirm, "field 'QMUIRBtnConfirm'", QMUIRoundButton.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_reApply, "field 'QMUIRBtnReApply' and method 'onViewClicked'");
    target.QMUIRBtnReApply = Utils.castView(view, R.id.QMUI_RBtn_reApply, "field 'QMUIRBtnReApply'", QMUIRoundButton.class);
    reApplyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_ship, "field 'QMUIRBtnShip' and method 'onViewClicked'");
    target.QMUIRBtnShip = Utils.castView(view, R.id.QMUI_RBtn_ship, "field 'QMUIRBtnShip'", QMUIRoundButton.class);
    shipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    // Bound with findRequiredView and no type check, so the field only needs to accept a plain
    // View.
    target.lineRejectReason = Utils.findRequiredView(source, R.id.line_reject_reason, "field 'lineRejectReason'");
    target.lineExpressMessage = Utils.findRequiredView(source, R.id.line_express_message, "field 'lineExpressMessage'");
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_pay, "field 'QMUIRBtnPay' and method 'onViewClicked'");
    target.QMUIRBtnPay = Utils.castView(view, R.id.QMUI_RBtn_pay, "field 'QMUIRBtnPay'", QMUIRoundButton.class);
    payClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A TextView, not a button, that still routes its clicks to the shared onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.tv_check_return_pic, "field 'tvCheckReturnPic' and method 'onViewClicked'");
    target.tvCheckReturnPic = Utils.castView(view, R.id.tv_check_return_pic, "field 'tvCheckReturnPic'", TextView.class);
    checkReturnPicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReturnCount = Utils.findRequiredViewAsType(source, R.id.tv_return_count, "field 'tvReturnCount'", TextView.class);
    target.llReturnStatus = Utils.findRequiredViewAsType(source, R.id.ll_return_status, "field 'llReturnStatus'", LinearLayout.class);
    // The target field shares its name with the private field in this binding; the next two lines
    // assign each one separately.
    view = Utils.findRequiredView(source, R.id.tv_checkout_bills, "field 'tv_checkout_bills' and method 'onViewClicked'");
    target.tv_checkout_bills = Utils.castView(view, R.id.tv_checkout_bills, "field 'tv_checkout_bills'", TextView.class);
    tv_checkout_bills = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first, because the field is cleared before the target's views are
    // released.
    AfterSaleOrderDetailActivity target = this.target;
    // A second unbind() fails loudly here instead of hitting a null target or null click views
    // further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any release work, so even a partly finished unbind counts as done for the
    // guard above.
    this.target = null;

    // Nulling the view fields drops the activity's references to its views, so they are not kept
    // alive through the activity after it is torn down.
    target.title = null;
    target.tvOrderStatus = null;
    target.tvContact = null;
    target.tvPhoneNumber = null;
    target.tvAddress = null;
    target.rlContactLocate = null;
    target.recyclerView = null;
    target.tvOrderNumber = null;
    target.tvCreatTime = null;
    target.ivAddressArrow = null;
    target.llOrderMessage = null;
    target.tvExpressNumberOne = null;
    target.tvExpressNumberTwo = null;
    target.tvExpressCompany = null;
    target.tvAfterSaleProduct = null;
    target.tvAfterSaleName = null;
    target.tvApplyReason = null;
    target.tvApplyRemark = null;
    target.image1Btn = null;
    target.image2Btn = null;
    target.llAfterSale = null;
    target.tvRejectReason = null;
    target.tvRejectRemark = null;
    target.llRejectReason = null;
    target.llExpressMessage = null;
    target.tvBill = null;
    target.llPic = null;
    target.image3Btn = null;
    target.QMUIRBtnSqsh = null;
    target.QMUIRBtnCancel = null;
    target.QMUIRBtnDelete = null;
    target.QMUIRBtnConfirm = null;
    target.QMUIRBtnReApply = null;
    target.QMUIRBtnShip = null;
    target.llButton = null;
    target.lineRejectReason = null;
    target.lineExpressMessage = null;
    target.tvNull = null;
    target.QMUIRBtnPay = null;
    target.tvCheckReturnPic = null;
    target.tvReturnCount = null;
    target.llReturnStatus = null;
    target.tv_checkout_bills = null;

    // The anonymous listeners capture target, so leaving them on the views would keep the activity
    // reachable from its views; each one is removed before its field is dropped.
    sqshClickView.setOnClickListener(null);
    sqshClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    reApplyClickView.setOnClickListener(null);
    reApplyClickView = null;
    shipClickView.setOnClickListener(null);
    shipClickView = null;
    payClickView.setOnClickListener(null);
    payClickView = null;
    checkReturnPicClickView.setOnClickListener(null);
    checkReturnPicClickView = null;
    // This clears the private binding field; the activity's own tv_checkout_bills field was
    // already nulled above.
    tv_checkout_bills.setOnClickListener(null);
    tv_checkout_bills = null;
  }
}
