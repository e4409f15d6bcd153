/*
 * Looks up the order-detail screen's views by resource id and stores each in a field of the given
 * activity. It also sends clicks on nine of those views to the activity's one onViewClicked
 * method. The constructor does all lookups and listener wiring at once and keeps its own reference
 * to each clickable view. unbind later clears the activity's fields, removes those listeners and
 * drops the references. Create the binding before reading any of the activity's view fields, and
 * call unbind at most once, because a second call throws.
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
 * Implements Unbinder so the owner can keep this object and release every binding with one unbind
 * call when the screen is torn down.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; unbind uses that null to detect a
   * repeated call.
   */
  private OrderDetailActivity target;

  /**
   * Each clickable view is also kept here as a plain View so that unbind can remove its listener
   * even after the activity's typed fields are cleared.
   */
  private View viewCheckoutBills;

  private View viewQxdd;

  private View viewCkwl;

  private View viewSqsh;

  private View viewScdd;

  private View viewQrsh;

  private View viewFk;

  private View viewTk;

  private View viewListToggle;

  /**
   * Uses the window's decor view as the search root, so the whole window is searched. The content
   * must already be set, or the required lookups below fail.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous click listener below captures it and forwards clicks to
   * it.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup result long enough to cast it, store
    // it and attach a listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call. ButterKnife throws if the
    // id is absent or the view has another type, and the quoted text names the field in that
    // error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rlContactLocate = Utils.findRequiredViewAsType(source, R.id.rl_contact_locate, "field 'rlContactLocate'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_time, "field 'tvCreatTime'", TextView.class);
    target.llOrderMessage = Utils.findRequiredViewAsType(source, R.id.ll_order_message, "field 'llOrderMessage'", LinearLayout.class);
    target.tvExpressNumberOne = Utils.findRequiredViewAsType(source, R.id.tv_express_number_one, "field 'tvExpressNumberOne'", TextView.class);
    target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
    // Clickable views take two steps, findRequiredView then castView. The untyped View is needed
    // for the listener and for the private reference, and the typed one for the activity field.
    view = Utils.findRequiredView(source, R.id.tv_checkout_bills, "field 'tv_checkout_bills' and method 'onViewClicked'");
    target.tv_checkout_bills = Utils.castView(view, R.id.tv_checkout_bills, "field 'tv_checkout_bills'", TextView.class);
    viewCheckoutBills = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap
    // reaches doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view here calls the same handler, so onViewClicked must tell them apart
        // by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_qxdd, "field 'btn_qxdd' and method 'onViewClicked'");
    target.btn_qxdd = Utils.castView(view, R.id.QMUI_RBtn_qxdd, "field 'btn_qxdd'", QMUIRoundButton.class);
    viewQxdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_ckwl, "field 'btn_ckwl' and method 'onViewClicked'");
    target.btn_ckwl = Utils.castView(view, R.id.QMUI_RBtn_ckwl, "field 'btn_ckwl'", QMUIRoundButton.class);
    viewCkwl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_sqfp only gets a field and no listener, so its clicks never reach onViewClicked through
    // this binding.
    target.btn_sqfp = Utils.findRequiredViewAsType(source, R.id.QMUI_RBtn_sqfp, "field 'btn_sqfp'", QMUIRoundButton.class);
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_sqsh, "field 'btn_sqsh' and method 'onViewClicked'");
    target.btn_sqsh = Utils.castView(view, R.id.QMUI_RBtn_sqsh, "field 'btn_sqsh'", QMUIRoundButton.class);
    viewSqsh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_scdd, "field 'btn_scdd' and method 'onViewClicked'");
    target.btn_scdd = Utils.castView(view, R.id.QMUI_RBtn_scdd, "field 'btn_scdd'", QMUIRoundButton.class);
    viewScdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_qrsh, "field 'btn_qrsh' and method 'onViewClicked'");
    target.btn_qrsh = Utils.castView(view, R.id.QMUI_RBtn_qrsh, "field 'btn_qrsh'", QMUIRoundButton.class);
    viewQrsh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The footer container is bound as a LinearLayout only, with no click handling.
    target.ll_footer_botton = Utils.findRequiredViewAsType(source, R.id.ll_footer_botton, "field 'll_footer_botton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_fk, "field 'btn_fk' and method 'onViewClicked'");
    target.btn_fk = Utils.castView(view, R.id.QMUI_RBtn_fk, "field 'btn_fk'", QMUIRoundButton.class);
    viewFk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.QMUI_RBtn_tk, "field 'btn_tk' and method 'onViewClicked'");
    target.btn_tk = Utils.castView(view, R.id.QMUI_RBtn_tk, "field 'btn_tk'", QMUIRoundButton.class);
    viewTk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The price, remark, bill and express fields from here on are display-only TextViews or
    // containers, each found and cast in one call.
    target.tvOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_total_price, "field 'tvOrderTotalPrice'", TextView.class);
    target.tvOrderDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_discount_price, "field 'tvOrderDiscountPrice'", TextView.class);
    target.tvOrderDiscountRate = Utils.findRequiredViewAsType(source, R.id.tv_order_discount_rate, "field 'tvOrderDiscountRate'", TextView.class);
    target.tvOrderAlreadyPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_already_pay_price, "field 'tvOrderAlreadyPayPrice'", TextView.class);
    target.tvOrderExpressWay = Utils.findRequiredViewAsType(source, R.id.tv_order_express_way, "field 'tvOrderExpressWay'", TextView.class);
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
    target.tv_bill_status = Utils.findRequiredViewAsType(source, R.id.tv_bill_status, "field 'tv_bill_status'", TextView.class);
    // rvTrace is a second RecyclerView, separate from recyclerView above; each is found by its own
    // id.
    target.rvTrace = Utils.findRequiredViewAsType(source, R.id.rvTrace, "field 'rvTrace'", RecyclerView.class);
    // The view with this id must be an instance of the app's UMExpandLayout, or the cast check
    // throws while binding.
    target.expand_view = Utils.findRequiredViewAsType(source, R.id.expand_view, "field 'expand_view'", UMExpandLayout.class);
    // The list toggle is a clickable LinearLayout. iv_toggle, bound next, is a separate field with
    // no listener, so only clicks on this container are forwarded.
    view = Utils.findRequiredView(source, R.id.ll_list_toggole, "field 'll_list_toggole' and method 'onViewClicked'");
    target.ll_list_toggole = Utils.castView(view, R.id.ll_list_toggole, "field 'll_list_toggole'", LinearLayout.class);
    viewListToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_toggle = Utils.findRequiredViewAsType(source, R.id.iv_toggle, "field 'iv_toggle'", ImageView.class);
    target.ll_express_info = Utils.findRequiredViewAsType(source, R.id.ll_express_info, "field 'll_express_info'", LinearLayout.class);
    target.ll_already_pay_price = Utils.findRequiredViewAsType(source, R.id.ll_already_pay_price, "field 'll_already_pay_price'", LinearLayout.class);
    target.ll_bill_type = Utils.findRequiredViewAsType(source, R.id.ll_bill_type, "field 'll_bill_type'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The binding is copied to a local and this.target is set to null before any clearing, so a
    // second unbind hits the null check and throws instead of clearing twice.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views. Any later read of these
    // fields returns null, so code that runs after unbind must not use them.
    target.title = null;
    target.tvOrderStatus = null;
    target.tvContact = null;
    target.tvPhoneNumber = null;
    target.tvAddress = null;
    target.rlContactLocate = null;
    target.recyclerView = null;
    target.tvOrderNumber = null;
    target.tvCreatTime = null;
    target.llOrderMessage = null;
    target.tvExpressNumberOne = null;
    target.tvExpressCompany = null;
    target.tv_checkout_bills = null;
    target.btn_qxdd = null;
    target.btn_ckwl = null;
    target.btn_sqfp = null;
    target.btn_sqsh = null;
    target.btn_scdd = null;
    target.btn_qrsh = null;
    target.ll_footer_botton = null;
    target.btn_fk = null;
    target.btn_tk = null;
    target.tvOrderTotalPrice = null;
    target.tvOrderDiscountPrice = null;
    target.tvOrderDiscountRate = null;
    target.tvOrderAlreadyPayPrice = null;
    target.tvOrderExpressWay = null;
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
    target.tv_bill_status = null;
    target.rvTrace = null;
    target.expand_view = null;
    target.ll_list_toggole = null;
    target.iv_toggle = null;
    target.ll_express_info = null;
    target.ll_already_pay_price = null;
    target.ll_bill_type = null;

    // Removing each listener breaks the chain from view to listener to activity that the anonymous
    // classes create. These references cannot be null here, because the constructor sets all nine
    // or throws.
    viewCheckoutBills.setOnClickListener(null);
    viewCheckoutBills = null;
    viewQxdd.setOnClickListener(null);
    viewQxdd = null;
    viewCkwl.setOnClickListener(null);
    viewCkwl = null;
    viewSqsh.setOnClickListener(null);
    viewSqsh = null;
    viewScdd.setOnClickListener(null);
    viewScdd = null;
    viewQrsh.setOnClickListener(null);
    viewQrsh = null;
    viewFk.setOnClickListener(null);
    viewFk = null;
    viewTk.setOnClickListener(null);
    viewTk = null;
    // The toggle's listener is cleared last, like the others, and its reference is dropped. This
    // object now holds no views and no activity.
    viewListToggle.setOnClickListener(null);
    viewListToggle = null;
  }
}
