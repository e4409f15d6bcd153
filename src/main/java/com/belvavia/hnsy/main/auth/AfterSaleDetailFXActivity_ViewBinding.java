/*
 * Connects AfterSaleDetailFXActivity to its layout with ButterKnife. The constructor looks up
 * every bound id in the source view, casts the view to the field's type and stores it in the
 * activity. It also attaches click listeners to the three ids handled by onViewClicked and keeps
 * those three views in its own fields. unbind reverses all of this by nulling each activity field
 * and detaching the listeners. It can run only once, because target is cleared on the first call.
 */
package com.belvavia.hnsy.main.auth;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.views.UMExpandLayout;

public class AfterSaleDetailFXActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null marks the bindings as cleared.
   */
  private AfterSaleDetailFXActivity target;

  /**
   * The three clickable views are kept here so unbind can still detach their listeners after the
   * matching activity fields are nulled.
   */
  private View llListToggoleView;

  private View tvCheckoutApplyProofView;

  private View tvCheckoutQualityTestContentView;

  public AfterSaleDetailFXActivity_ViewBinding(AfterSaleDetailFXActivity target) {
    // Uses the window's decor view as the search root, so the whole activity hierarchy is
    // searched. setContentView must already have run, as it does in setContent.
    this(target, target.getWindow().getDecorView());
  }

  public AfterSaleDetailFXActivity_ViewBinding(final AfterSaleDetailFXActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted field description goes into the exception message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivToggle = Utils.findRequiredViewAsType(source, R.id.iv_toggle, "field 'ivToggle'", ImageView.class);
    // Looked up once, this view serves both the field and the click binding, which is why the
    // description names the field and the method.
    View view = Utils.findRequiredView(source, R.id.ll_list_toggole, "field 'llListToggole' and method 'onViewClicked'");
    target.llListToggole = Utils.castView(view, R.id.ll_list_toggole, "field 'llListToggole'", LinearLayout.class);
    llListToggoleView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.expandView = Utils.findRequiredViewAsType(source, R.id.expand_view, "field 'expandView'", UMExpandLayout.class);
    // Bound as a plain View, so no cast is needed.
    target.lineList = Utils.findRequiredView(source, R.id.line_list, "field 'lineList'");
    target.tvAlreayPayPledgePrice = Utils.findRequiredViewAsType(source, R.id.tv_alreay_pay_pledge_price, "field 'tvAlreayPayPledgePrice'", TextView.class);
    target.tvFixPrice = Utils.findRequiredViewAsType(source, R.id.tv_fix_price, "field 'tvFixPrice'", TextView.class);
    target.tvFixGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_fix_goods_count, "field 'tvFixGoodsCount'", TextView.class);
    target.tvExamRemark = Utils.findRequiredViewAsType(source, R.id.tv_exam_remark, "field 'tvExamRemark'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvAlreadyOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_already_order_number, "field 'tvAlreadyOrderNumber'", TextView.class);
    target.tvFixGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_fix_goods_number, "field 'tvFixGoodsNumber'", TextView.class);
    target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_time, "field 'tvCreatTime'", TextView.class);
    target.llOrderMessage = Utils.findRequiredViewAsType(source, R.id.ll_order_message, "field 'llOrderMessage'", LinearLayout.class);
    target.tvGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_price, "field 'tvGoodsTotalPrice'", TextView.class);
    target.tvApplyRemark = Utils.findRequiredViewAsType(source, R.id.tv_apply_remark, "field 'tvApplyRemark'", TextView.class);
    target.tvApplyProof = Utils.findRequiredViewAsType(source, R.id.tv_apply_proof, "field 'tvApplyProof'", TextView.class);
    // Same pattern as the toggle row: a single lookup serves the field, the listener and the view
    // kept for unbind.
    View view1 = Utils.findRequiredView(source, R.id.tv_checkout_apply_proof, "field 'tvCheckoutApplyProof' and method 'onViewClicked'");
    target.tvCheckoutApplyProof = Utils.castView(view1, R.id.tv_checkout_apply_proof, "field 'tvCheckoutApplyProof'", TextView.class);
    tvCheckoutApplyProofView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBillMessage = Utils.findRequiredViewAsType(source, R.id.ll_bill_message, "field 'llBillMessage'", LinearLayout.class);
    target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
    target.tvExpressNumberOne = Utils.findRequiredViewAsType(source, R.id.tv_express_number_one, "field 'tvExpressNumberOne'", TextView.class);
    target.tvExpressSendTime = Utils.findRequiredViewAsType(source, R.id.tv_express_send_time, "field 'tvExpressSendTime'", TextView.class);
    target.llBuyerExpressInfo = Utils.findRequiredViewAsType(source, R.id.ll_buyer_express_info, "field 'llBuyerExpressInfo'", LinearLayout.class);
    target.tvExpressCompanySeller = Utils.findRequiredViewAsType(source, R.id.tv_express_company_seller, "field 'tvExpressCompanySeller'", TextView.class);
    target.tvExpressNumberSeller = Utils.findRequiredViewAsType(source, R.id.tv_express_number_seller, "field 'tvExpressNumberSeller'", TextView.class);
    target.tvExpressSendSeller = Utils.findRequiredViewAsType(source, R.id.tv_express_send_seller, "field 'tvExpressSendSeller'", TextView.class);
    target.tvExpressStatusSeller = Utils.findRequiredViewAsType(source, R.id.tv_express_status_seller, "field 'tvExpressStatusSeller'", TextView.class);
    target.rvTrace = Utils.findRequiredViewAsType(source, R.id.rvTrace, "field 'rvTrace'", RecyclerView.class);
    target.ll_seller_express_info = Utils.findRequiredViewAsType(source, R.id.ll_seller_express_info, "field 'll_seller_express_info'", LinearLayout.class);
    target.ll_exam_remark = Utils.findRequiredViewAsType(source, R.id.ll_exam_remark, "field 'll_exam_remark'", LinearLayout.class);
    target.ll_return_price = Utils.findRequiredViewAsType(source, R.id.ll_return_price, "field 'll_return_price'", LinearLayout.class);
    target.tv_quality_content = Utils.findRequiredViewAsType(source, R.id.tv_quality_content, "field 'tv_quality_content'", TextView.class);
    target.tv_quality_price = Utils.findRequiredViewAsType(source, R.id.tv_quality_price, "field 'tv_quality_price'", TextView.class);
    target.tv_quality_goods_number = Utils.findRequiredViewAsType(source, R.id.tv_quality_goods_number, "field 'tv_quality_goods_number'", TextView.class);
    // This button's click opens the quality-content dialog in onViewClicked.
    View view2 = Utils.findRequiredView(source, R.id.tv_checkout_quality_test_content, "field 'tvCheckoutQualityTestContent' and method 'onViewClicked'");
    target.tvCheckoutQualityTestContent = Utils.castView(view2, R.id.tv_checkout_quality_test_content, "field 'tvCheckoutQualityTestContent'", TextView.class);
    tvCheckoutQualityTestContentView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llQualityTestContent = Utils.findRequiredViewAsType(source, R.id.ll_quality_test_content, "field 'llQualityTestContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AfterSaleDetailFXActivity target = this.target;
    // A second unbind call fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any fields, so any later call is detected by the check above.
    this.target = null;

    // Each bound field is nulled, which drops the references to views in the layout.
    target.title = null;
    target.tvOrderStatus = null;
    target.ivToggle = null;
    target.llListToggole = null;
    target.recyclerView = null;
    target.expandView = null;
    target.lineList = null;
    target.tvAlreayPayPledgePrice = null;
    target.tvFixPrice = null;
    target.tvFixGoodsCount = null;
    target.tvExamRemark = null;
    target.tvOrderType = null;
    target.tvAlreadyOrderNumber = null;
    target.tvFixGoodsNumber = null;
    target.tvCreatTime = null;
    target.llOrderMessage = null;
    target.tvGoodsTotalPrice = null;
    target.tvApplyRemark = null;
    target.tvApplyProof = null;
    target.tvCheckoutApplyProof = null;
    target.llBillMessage = null;
    target.tvExpressCompany = null;
    target.tvExpressNumberOne = null;
    target.tvExpressSendTime = null;
    target.llBuyerExpressInfo = null;
    target.tvExpressCompanySeller = null;
    target.tvExpressNumberSeller = null;
    target.tvExpressSendSeller = null;
    target.tvExpressStatusSeller = null;
    target.rvTrace = null;
    target.ll_seller_express_info = null;
    target.ll_exam_remark = null;
    target.ll_return_price = null;
    target.tv_quality_content = null;
    target.tv_quality_price = null;
    target.tv_quality_goods_number = null;
    target.tvCheckoutQualityTestContent = null;
    target.llQualityTestContent = null;

    // The listeners are removed through the retained views, because the activity's matching fields
    // are already null at this point.
    llListToggoleView.setOnClickListener(null);
    llListToggoleView = null;
    tvCheckoutApplyProofView.setOnClickListener(null);
    tvCheckoutApplyProofView = null;
    tvCheckoutQualityTestContentView.setOnClickListener(null);
    tvCheckoutQualityTestContentView = null;
  }
}
