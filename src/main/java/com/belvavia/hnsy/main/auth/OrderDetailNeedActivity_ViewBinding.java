/*
 * Looks up every view the order detail screen needs inside the given source view and stores each
 * one on the target activity's fields. The lookup throws if an id is missing or the view has the
 * wrong class. Nine of the views also get a debounced click listener that forwards to
 * target.onViewClicked. Those nine are also kept in this object's own fields. unbind may be called
 * only once: it clears the target reference, nulls every field it set on the target, and then
 * detaches the nine listeners through the kept views.
 */
package com.belvavia.hnsy.main.auth;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavia.hnsy.views.UMExpandLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import com.belvavia.hnsy.R;

/**
 * Binds OrderDetailNeedActivity's views and clicks. Written by hand in the shape of the other bindings,
 * since no annotation processor runs. unbind() undoes both.
 */
public class OrderDetailNeedActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null here marks the bindings as
   * already released.
   */
  private OrderDetailNeedActivity target;

  /**
   * Each View field in this group holds a clickable view whose listener unbind has to remove. They
   * are kept here because the target's matching fields are nulled before the listeners are
   * cleared.
   */
  private View btn_qrshView;

  private View btn_qxddView;

  private View btn_tkView;

  private View btn_ckwlView;

  private View btn_sqshView;

  private View btn_fkView;

  private View btn_scddView;

  private View ll_list_toggoleView;

  private View tv_checkout_billsView;

  /**
   * Uses the activity window's decor view as the search root, so the content view must already be
   * set on the window when this runs.
   */
  public OrderDetailNeedActivity_ViewBinding(OrderDetailNeedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches within source. The quoted description is what butterknife puts into the
   * exception message when the id is not found or the view is not of the requested class.
   */
  public OrderDetailNeedActivity_ViewBinding(final OrderDetailNeedActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup result, so the same view can be cast
    // into the target field and also given a listener.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tv_send_cycle = Utils.findRequiredViewAsType(source, R.id.tv_send_cycle, "field 'tv_send_cycle'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rlContactLocate = Utils.findRequiredViewAsType(source, R.id.rl_contact_locate, "field 'rlContactLocate'", RelativeLayout.class);
    target.tvBillType = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
    target.tvBillName = Utils.findRequiredViewAsType(source, R.id.tv_bill_name, "field 'tvBillName'", TextView.class);
    target.tvTaxpayerNumber = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer_number, "field 'tvTaxpayerNumber'", TextView.class);
    target.tvBillContent = Utils.findRequiredViewAsType(source, R.id.tv_bill_content, "field 'tvBillContent'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_time, "field 'tvCreatTime'", TextView.class);
    target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
    target.tvExpressNumberOne = Utils.findRequiredViewAsType(source, R.id.tv_express_number_one, "field 'tvExpressNumberOne'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    target.tvOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_total_price, "field 'tvOrderTotalPrice'", TextView.class);
    target.tvOrderExpressWay = Utils.findRequiredViewAsType(source, R.id.tv_order_express_way, "field 'tvOrderExpressWay'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvExpressSendTime = Utils.findRequiredViewAsType(source, R.id.tv_express_send_time, "field 'tvExpressSendTime'", TextView.class);
    // Bound as a plain View with no type check, so a view of any class with this id is accepted;
    // lineList and line_need are bound the same way.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The description names both the field and onViewClicked, so an error for a missing id also
    // reports the click binding.
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_qrsh, "field 'btn_qrsh' and method 'onViewClicked'");
    // castView checks the view already found against QMUIRoundButton and throws with the field
    // description if the class differs.
    target.btn_qrsh = Utils.castView(view, R.id.QMUI_RBtn_qrsh, "field 'btn_qrsh'", QMUIRoundButton.class);
    btn_qrshView = view;
    // DebouncingOnClickListener ignores clicks until a re-enable posted to the view has run, so a
    // rapid double tap reaches onViewClicked once. onViewClicked receives the clicked view and can
    // tell the buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the previous button; all nine listeners call the one onViewClicked method.
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_qxdd, "field 'btn_qxdd' and method 'onViewClicked'");
    target.btn_qxdd = Utils.castView(view, R.id.QMUI_RBtn_qxdd, "field 'btn_qxdd'", QMUIRoundButton.class);
    btn_qxddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_sqfp is bound only for its field and gets no click listener here.
    target.btn_sqfp = Utils.findRequiredViewAsType(source, R.id.QMUI_RBtn_sqfp, "field 'btn_sqfp'", QMUIRoundButton.class);
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_tk, "field 'btn_tk' and method 'onViewClicked'");
    target.btn_tk = Utils.castView(view, R.id.QMUI_RBtn_tk, "field 'btn_tk'", QMUIRoundButton.class);
    btn_tkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_ckwl, "field 'btn_ckwl' and method 'onViewClicked'");
    target.btn_ckwl = Utils.castView(view, R.id.QMUI_RBtn_ckwl, "field 'btn_ckwl'", QMUIRoundButton.class);
    btn_ckwlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_sqsh, "field 'btn_sqsh' and method 'onViewClicked'");
    target.btn_sqsh = Utils.castView(view, R.id.QMUI_RBtn_sqsh, "field 'btn_sqsh'", QMUIRoundButton.class);
    btn_sqshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_fk, "field 'btn_fk' and method 'onViewClicked'");
    target.btn_fk = Utils.castView(view, R.id.QMUI_RBtn_fk, "field 'btn_fk'", QMUIRoundButton.class);
    btn_fkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_scdd, "field 'btn_scdd' and method 'onViewClicked'");
    target.btn_scdd = Utils.castView(view, R.id.QMUI_RBtn_scdd, "field 'btn_scdd'", QMUIRoundButton.class);
    btn_scddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // QMUIRBtnYjth, like btn_sqfp, is a field-only binding with no listener.
    target.QMUIRBtnYjth = Utils.findRequiredViewAsType(source, R.id.QMUI_RBtn_yjth, "field 'QMUIRBtnYjth'", QMUIRoundButton.class);
    target.ll_footer_botton = Utils.findRequiredViewAsType(source, R.id.ll_footer_botton, "field 'll_footer_botton'", LinearLayout.class);
    target.iv_toggle = Utils.findRequiredViewAsType(source, R.id.iv_toggle, "field 'iv_toggle'", ImageView.class);
    target.ll_express_info = Utils.findRequiredViewAsType(source, R.id.ll_express_info, "field 'll_express_info'", LinearLayout.class);
    target.llBillMessage = Utils.findRequiredViewAsType(source, R.id.ll_bill_message, "field 'llBillMessage'", LinearLayout.class);
    target.lineList = Utils.findRequiredView(source, R.id.line_list, "field 'lineList'");
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tvBankNumber'", TextView.class);
    target.llOrderMessage = Utils.findRequiredViewAsType(source, R.id.ll_order_message, "field 'llOrderMessage'", LinearLayout.class);
    // The toggle row is a LinearLayout, yet it is wired to onViewClicked just like the buttons.
    view = Utils.findRequiredView(source, R.id.ll_list_toggole, "field 'll_list_toggole' and method 'onViewClicked'");
    target.ll_list_toggole = Utils.castView(view, R.id.ll_list_toggole, "field 'll_list_toggole'", LinearLayout.class);
    ll_list_toggoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExpressStatus = Utils.findRequiredViewAsType(source, R.id.tv_express_status, "field 'tvExpressStatus'", TextView.class);
    target.rvTrace = Utils.findRequiredViewAsType(source, R.id.rvTrace, "field 'rvTrace'", RecyclerView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.ll_already_pay_price = Utils.findRequiredViewAsType(source, R.id.ll_already_pay_price, "field 'll_already_pay_price'", LinearLayout.class);
    target.tvOrderAlreadyPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_already_pay_price, "field 'tvOrderAlreadyPayPrice'", TextView.class);
    // The last of the nine click bindings; its view is kept in tv_checkout_billsView so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_checkout_bills, "field 'tv_checkout_bills' and method 'onViewClicked'");
    target.tv_checkout_bills = Utils.castView(view, R.id.tv_checkout_bills, "field 'tv_checkout_bills'", TextView.class);
    tv_checkout_billsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // UMExpandLayout is a project view class; the type check works the same way as for framework
    // views.
    target.expand_view = Utils.findRequiredViewAsType(source, R.id.expand_view, "field 'expand_view'", UMExpandLayout.class);
    target.tvOrderDepositPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_deposit_price, "field 'tvOrderDepositPrice'", TextView.class);
    target.tvOrderTailPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_tail_price, "field 'tvOrderTailPrice'", TextView.class);
    target.tvOrderDiscountRate = Utils.findRequiredViewAsType(source, R.id.tv_order_discount_rate, "field 'tvOrderDiscountRate'", TextView.class);
    target.tvOrderExamRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_exam_remark, "field 'tvOrderExamRemark'", TextView.class);
    target.line_need = Utils.findRequiredView(source, R.id.line_need, "field 'line_need'");
    target.recyclerNeed = Utils.findRequiredViewAsType(source, R.id.recycler_need, "field 'recyclerNeed'", RecyclerView.class);
    target.tvOrderDepositRate = Utils.findRequiredViewAsType(source, R.id.tv_order_deposit_rate, "field 'tvOrderDepositRate'", TextView.class);
    target.llSendCycle = Utils.findRequiredViewAsType(source, R.id.ll_send_cycle, "field 'llSendCycle'", LinearLayout.class);
    target.ll_exam_remark = Utils.findRequiredViewAsType(source, R.id.ll_exam_remark, "field 'll_exam_remark'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailNeedActivity target = this.target;
    // A second call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this object no longer points at the activity once unbind
    // returns.
    this.target = null;

    // Nulls every field the constructor assigned, the clickable ones included, so the activity
    // drops its references to the view tree.
    target.title = null;
    target.tvOrderStatus = null;
    target.tv_send_cycle = null;
    target.tvContact = null;
    target.tvAddress = null;
    target.rlContactLocate = null;
    target.tvBillType = null;
    target.tvBillName = null;
    target.tvTaxpayerNumber = null;
    target.tvBillContent = null;
    target.tvOrderNumber = null;
    target.tvCreatTime = null;
    target.tvExpressCompany = null;
    target.tvExpressNumberOne = null;
    target.tvOrderRemark = null;
    target.tvOrderTotalPrice = null;
    target.tvOrderExpressWay = null;
    target.tvCompany = null;
    target.tvExpressSendTime = null;
    target.line = null;
    target.recyclerView = null;
    target.btn_qrsh = null;
    target.btn_qxdd = null;
    target.btn_sqfp = null;
    target.btn_tk = null;
    target.btn_ckwl = null;
    target.btn_sqsh = null;
    target.btn_fk = null;
    target.btn_scdd = null;
    target.QMUIRBtnYjth = null;
    target.ll_footer_botton = null;
    target.iv_toggle = null;
    target.ll_express_info = null;
    target.llBillMessage = null;
    target.lineList = null;
    target.tvBankName = null;
    target.tvBankNumber = null;
    target.llOrderMessage = null;
    target.ll_list_toggole = null;
    target.tvExpressStatus = null;
    target.rvTrace = null;
    target.tvPhoneNumber = null;
    target.ll_already_pay_price = null;
    target.tvOrderAlreadyPayPrice = null;
    target.tv_checkout_bills = null;
    target.expand_view = null;
    target.tvOrderDepositPrice = null;
    target.tvOrderTailPrice = null;
    target.tvOrderDiscountRate = null;
    target.tvOrderExamRemark = null;
    target.line_need = null;
    target.recyclerNeed = null;
    target.tvOrderDepositRate = null;
    target.llSendCycle = null;
    target.ll_exam_remark = null;

    // Each of the nine listeners is removed through the kept view and that reference is dropped,
    // which releases the anonymous listeners that capture target.
    btn_qrshView.setOnClickListener(null);
    btn_qrshView = null;
    btn_qxddView.setOnClickListener(null);
    btn_qxddView = null;
    btn_tkView.setOnClickListener(null);
    btn_tkView = null;
    btn_ckwlView.setOnClickListener(null);
    btn_ckwlView = null;
    btn_sqshView.setOnClickListener(null);
    btn_sqshView = null;
    btn_fkView.setOnClickListener(null);
    btn_fkView = null;
    btn_scddView.setOnClickListener(null);
    btn_scddView = null;
    ll_list_toggoleView.setOnClickListener(null);
    ll_list_toggoleView = null;
    tv_checkout_billsView.setOnClickListener(null);
    tv_checkout_billsView = null;
  }
}
