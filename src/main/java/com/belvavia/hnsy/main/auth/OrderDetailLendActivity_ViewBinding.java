/*
 * Binds the fields of an OrderDetailLendActivity to views in its layout, using ButterKnife's Utils
 * lookups, and sends clicks on ten of those views to the activity's onViewClicked method. The
 * one-argument constructor passes the window's decor view to the two-argument constructor. That
 * constructor assigns every field, attaches a debouncing click listener to each clickable view and
 * keeps its own reference to each such view. unbind reverses this: it nulls the activity's fields,
 * detaches the listeners through the kept references and clears them, and any second call throws.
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

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.views.UMExpandLayout;

/**
 * Holds the activity between construction and unbind; the views it binds must all exist in the
 * layout when the constructor runs.
 */
public class OrderDetailLendActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind, so null means the bindings were
   * already cleared.
   */
  private OrderDetailLendActivity target;

  /**
   * The ten View fields point to the same objects the activity gets as typed fields, kept here as
   * plain View so unbind can remove their listeners after it nulls the activity's fields.
   */
  private View qxddView;
  private View ckwlView;
  private View sqshView;
  private View scddView;
  private View qrshView;
  private View fkView;
  private View yjthView;
  private View tkView;
  private View checkoutBillsView;
  private View llListToggoleView;

  /**
   * Uses the decor view as the search root, so the activity's content must already be set;
   * otherwise the required lookups below fail.
   */
  public OrderDetailLendActivity_ViewBinding(OrderDetailLendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below must be found under source, or ButterKnife's Utils throws IllegalStateException
   * with the quoted field description in its message; a view of the wrong class also throws, from
   * the typed lookup or castView.
   */
  public OrderDetailLendActivity_ViewBinding(
      final OrderDetailLendActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the untyped result of findRequiredView can be cast for the
    // field, stored for unbind and given a listener.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rlContactLocate = Utils.findRequiredViewAsType(source, R.id.rl_contact_locate, "field 'rlContactLocate'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_time, "field 'tvCreatTime'", TextView.class);
    target.llOrderMessage = Utils.findRequiredViewAsType(source, R.id.ll_order_message, "field 'llOrderMessage'", LinearLayout.class);
    target.tvExpressNumberOne = Utils.findRequiredViewAsType(source, R.id.tv_express_number_one, "field 'tvExpressNumberOne'", TextView.class);
    target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
    // Clickable views are looked up in two steps, findRequiredView then castView, and their
    // description names both the field and the method so a missing view's error tells which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_qxdd, "field 'btn_qxdd' and method 'onViewClicked'");
    target.btn_qxdd = Utils.castView(view, R.id.QMUI_RBtn_qxdd, "field 'btn_qxdd'", QMUIRoundButton.class);
    qxddView = view;
    // Each anonymous listener captures target, so the view keeps the activity reachable until
    // unbind clears it; the debouncing base class calls doClick in place of onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same onViewClicked and pass the clicked view, so the activity
        // must tell them apart by the view itself or its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_ckwl, "field 'btn_ckwl' and method 'onViewClicked'");
    target.btn_ckwl = Utils.castView(view, R.id.QMUI_RBtn_ckwl, "field 'btn_ckwl'", QMUIRoundButton.class);
    ckwlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_sqfp is bound with a single typed lookup and gets no listener, so it has no View field
    // here and unbind only nulls it.
    target.btn_sqfp = Utils.findRequiredViewAsType(source, R.id.QMUI_RBtn_sqfp, "field 'btn_sqfp'", QMUIRoundButton.class);
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_sqsh, "field 'btn_sqsh' and method 'onViewClicked'");
    target.btn_sqsh = Utils.castView(view, R.id.QMUI_RBtn_sqsh, "field 'btn_sqsh'", QMUIRoundButton.class);
    sqshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_scdd, "field 'btn_scdd' and method 'onViewClicked'");
    target.btn_scdd = Utils.castView(view, R.id.QMUI_RBtn_scdd, "field 'btn_scdd'", QMUIRoundButton.class);
    scddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_qrsh, "field 'btn_qrsh' and method 'onViewClicked'");
    target.btn_qrsh = Utils.castView(view, R.id.QMUI_RBtn_qrsh, "field 'btn_qrsh'", QMUIRoundButton.class);
    qrshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The footer layout is bound only as a field; it has no listener attached here.
    target.ll_footer_botton = Utils.findRequiredViewAsType(source, R.id.ll_footer_botton, "field 'll_footer_botton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_fk, "field 'btn_fk' and method 'onViewClicked'");
    target.btn_fk = Utils.castView(view, R.id.QMUI_RBtn_fk, "field 'btn_fk'", QMUIRoundButton.class);
    fkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_yjth, "field 'btn_yjth' and method 'onViewClicked'");
    target.btn_yjth = Utils.castView(view, R.id.QMUI_RBtn_yjth, "field 'btn_yjth'", QMUIRoundButton.class);
    yjthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_tk, "field 'btn_tk' and method 'onViewClicked'");
    target.btn_tk = Utils.castView(view, R.id.QMUI_RBtn_tk, "field 'btn_tk'", QMUIRoundButton.class);
    tkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here the clickable view is a TextView rather than a round button, and castView checks that
    // type.
    view = Utils.findRequiredView(source, R.id.tv_checkout_bills, "field 'tv_checkout_bills' and method 'onViewClicked'");
    target.tv_checkout_bills = Utils.castView(view, R.id.tv_checkout_bills, "field 'tv_checkout_bills'", TextView.class);
    checkoutBillsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line_list and line are bound as plain View, so any view class at these ids is accepted.
    target.line_list = Utils.findRequiredView(source, R.id.line_list, "field 'line_list'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ivToggle = Utils.findRequiredViewAsType(source, R.id.iv_toggle, "field 'ivToggle'", ImageView.class);
    // The toggle row is the only clickable LinearLayout; its clicks go to the same onViewClicked
    // as the buttons.
    view = Utils.findRequiredView(source, R.id.ll_list_toggole, "field 'llListToggole' and method 'onViewClicked'");
    target.llListToggole = Utils.castView(view, R.id.ll_list_toggole, "field 'llListToggole'", LinearLayout.class);
    llListToggoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout must declare a UMExpandLayout at this id, otherwise the typed lookup throws.
    target.expandView = Utils.findRequiredViewAsType(source, R.id.expand_view, "field 'expandView'", UMExpandLayout.class);
    target.tvOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_total_price, "field 'tvOrderTotalPrice'", TextView.class);
    target.tvOrderDepositPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_deposit_price, "field 'tvOrderDepositPrice'", TextView.class);
    target.tvOrderDiscountRate = Utils.findRequiredViewAsType(source, R.id.tv_order_discount_rate, "field 'tvOrderDiscountRate'", TextView.class);
    target.tvOrderReturnRate = Utils.findRequiredViewAsType(source, R.id.tv_order_return_rate, "field 'tvOrderReturnRate'", TextView.class);
    target.tvOrderAlreadyPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_already_pay_price, "field 'tvOrderAlreadyPayPrice'", TextView.class);
    target.tvOrderExpressWay = Utils.findRequiredViewAsType(source, R.id.tv_order_express_way, "field 'tvOrderExpressWay'", TextView.class);
    target.tvOrderExamRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_exam_remark, "field 'tvOrderExamRemark'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    target.tvBillName = Utils.findRequiredViewAsType(source, R.id.tv_bill_name, "field 'tvBillName'", TextView.class);
    target.tvTaxpayerNumber = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer_number, "field 'tvTaxpayerNumber'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tvBankNumber'", TextView.class);
    target.tvBillContent = Utils.findRequiredViewAsType(source, R.id.tv_bill_content, "field 'tvBillContent'", TextView.class);
    target.tvBillType = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
    target.llBillMessage = Utils.findRequiredViewAsType(source, R.id.ll_bill_message, "field 'llBillMessage'", LinearLayout.class);
    target.tvExpressSendTime = Utils.findRequiredViewAsType(source, R.id.tv_express_send_time, "field 'tvExpressSendTime'", TextView.class);
    target.tvExpressStatus = Utils.findRequiredViewAsType(source, R.id.tv_express_status, "field 'tvExpressStatus'", TextView.class);
    // The rvTrace id is camelCase, unlike the other ids, and must match the layout exactly.
    target.rvTrace = Utils.findRequiredViewAsType(source, R.id.rvTrace, "field 'rvTrace'", RecyclerView.class);
    target.ll_express_info = Utils.findRequiredViewAsType(source, R.id.ll_express_info, "field 'll_express_info'", LinearLayout.class);
    target.ll_already_pay_price = Utils.findRequiredViewAsType(source, R.id.ll_already_pay_price, "field 'll_already_pay_price'", LinearLayout.class);
    target.ll_exam_remark = Utils.findRequiredViewAsType(source, R.id.ll_exam_remark, "field 'll_exam_remark'", LinearLayout.class);
    target.tvLastReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_last_return_time, "field 'tvLastReturnTime'", TextView.class);
  }

  /**
   * Call at most once, after the constructor has completed; afterwards the activity's bound fields
   * are null and must not be used.
   */
  @Override
  public void unbind() {
    // Copying target to a local and clearing the field before any other work makes a repeated call
    // find null and throw, instead of running the clearing steps twice.
    OrderDetailLendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, in the same order, so the activity no longer
    // references the views through them.
    target.title = null;
    target.tvOrderStatus = null;
    target.tvContact = null;
    target.tvPhoneNumber = null;
    target.tvAddress = null;
    target.rlContactLocate = null;
    target.recyclerView = null;
    target.tvCompany = null;
    target.tvOrderNumber = null;
    target.tvCreatTime = null;
    target.llOrderMessage = null;
    target.tvExpressNumberOne = null;
    target.tvExpressCompany = null;
    // The button fields are nulled here, but their listeners stay attached until the View
    // references below are used.
    target.btn_qxdd = null;
    target.btn_ckwl = null;
    target.btn_sqfp = null;
    target.btn_sqsh = null;
    target.btn_scdd = null;
    target.btn_qrsh = null;
    target.ll_footer_botton = null;
    target.btn_fk = null;
    target.btn_yjth = null;
    target.btn_tk = null;
    target.tv_checkout_bills = null;
    target.line_list = null;
    target.line = null;
    target.ivToggle = null;
    target.llListToggole = null;
    target.expandView = null;
    target.tvOrderTotalPrice = null;
    target.tvOrderDepositPrice = null;
    target.tvOrderDiscountRate = null;
    target.tvOrderReturnRate = null;
    target.tvOrderAlreadyPayPrice = null;
    target.tvOrderExpressWay = null;
    target.tvOrderExamRemark = null;
    target.tvOrderRemark = null;
    target.tvBillName = null;
    target.tvTaxpayerNumber = null;
    target.tvBankName = null;
    target.tvBankNumber = null;
    target.tvBillContent = null;
    target.tvBillType = null;
    target.llBillMessage = null;
    target.tvExpressSendTime = null;
    target.tvExpressStatus = null;
    target.rvTrace = null;
    target.ll_express_info = null;
    target.ll_already_pay_price = null;
    target.ll_exam_remark = null;
    target.tvLastReturnTime = null;

    // Removing each listener drops the captured reference to the activity from the view tree; the
    // kept View field is needed because the activity's typed field was nulled above.
    qxddView.setOnClickListener(null);
    qxddView = null;
    ckwlView.setOnClickListener(null);
    ckwlView = null;
    sqshView.setOnClickListener(null);
    sqshView = null;
    scddView.setOnClickListener(null);
    scddView = null;
    qrshView.setOnClickListener(null);
    qrshView = null;
    fkView.setOnClickListener(null);
    fkView = null;
    yjthView.setOnClickListener(null);
    yjthView = null;
    tkView.setOnClickListener(null);
    tkView = null;
    // The bills TextView and the toggle row are detached the same way as the buttons.
    checkoutBillsView.setOnClickListener(null);
    checkoutBillsView = null;
    llListToggoleView.setOnClickListener(null);
    // After this last reference is cleared, this object holds no views and no activity.
    llListToggoleView = null;
  }
}
