/*
 * Connects AfterSaleDetailTHActivity's annotated fields to views in its layout and wires three
 * click listeners to onViewClicked. The one-argument constructor uses the activity's decor view as
 * the search root. The two-argument constructor performs every lookup through ButterKnife's
 * findRequired helpers, which throw when an id is missing or the view has the wrong type. unbind
 * reverses the binding: it nulls every field, detaches the three listeners and clears its own
 * references, and a second call throws IllegalStateException.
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

public class AfterSaleDetailTHActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null here marks bindings as already cleared.
   */
  private AfterSaleDetailTHActivity target;

  /**
   * Kept so unbind can remove the listener from the exact view it was set on, after the activity's
   * field is already null.
   */
  private View llListToggoleView;

  /**
   * Same role as llListToggoleView, for the apply-proof preview link.
   */
  private View tvCheckoutApplyProofView;

  /**
   * Same role as llListToggoleView, for the quality-content link.
   */
  private View tvCheckoutQualityTestContentView;

  /**
   * Searching from the decor view reaches every id inside the activity's content.
   */
  public AfterSaleDetailTHActivity_ViewBinding(AfterSaleDetailTHActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AfterSaleDetailTHActivity_ViewBinding(final AfterSaleDetailTHActivity target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivToggle = Utils.findRequiredViewAsType(source, R.id.iv_toggle, "field 'ivToggle'", ImageView.class);
    View view;
    // The description names both the field and the method, so a missing-view error points at both.
    view = Utils.findRequiredView(source, R.id.ll_list_toggole, "field 'llListToggole' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and fails with the field name if the
    // type differs.
    target.llListToggole = Utils.castView(view, R.id.ll_list_toggole, "field 'llListToggole'", LinearLayout.class);
    llListToggoleView = view;
    // DebouncingOnClickListener ignores further clicks made before it re-enables itself, then
    // forwards to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three bound views call the same method, which switches on the view id.
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.expandView = Utils.findRequiredViewAsType(source, R.id.expand_view, "field 'expandView'", UMExpandLayout.class);
    // The field is declared as View, so no type cast is needed.
    target.lineList = Utils.findRequiredView(source, R.id.line_list, "field 'lineList'");
    target.tvAlreayPayPledgePrice = Utils.findRequiredViewAsType(source, R.id.tv_alreay_pay_pledge_price, "field 'tvAlreayPayPledgePrice'", TextView.class);
    target.tvReturnGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_return_goods_price, "field 'tvReturnGoodsPrice'", TextView.class);
    target.tvReturnGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_return_goods_count, "field 'tvReturnGoodsCount'", TextView.class);
    target.tvExamRemark = Utils.findRequiredViewAsType(source, R.id.tv_exam_remark, "field 'tvExamRemark'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvAlreadyOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_already_order_number, "field 'tvAlreadyOrderNumber'", TextView.class);
    target.tvReturnGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_return_goods_number, "field 'tvReturnGoodsNumber'", TextView.class);
    target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_time, "field 'tvCreatTime'", TextView.class);
    target.llOrderMessage = Utils.findRequiredViewAsType(source, R.id.ll_order_message, "field 'llOrderMessage'", LinearLayout.class);
    target.tvReturnGoodsPriceTwo = Utils.findRequiredViewAsType(source, R.id.tv_return_goods_price_two, "field 'tvReturnGoodsPriceTwo'", TextView.class);
    target.tvApplyRemark = Utils.findRequiredViewAsType(source, R.id.tv_apply_remark, "field 'tvApplyRemark'", TextView.class);
    target.tvApplyProof = Utils.findRequiredViewAsType(source, R.id.tv_apply_proof, "field 'tvApplyProof'", TextView.class);
    // Same pattern as the toggle row: field lookup, saved view and click listener.
    view = Utils.findRequiredView(source, R.id.tv_checkout_apply_proof, "field 'tvCheckoutApplyProof' and method 'onViewClicked'");
    target.tvCheckoutApplyProof = Utils.castView(view, R.id.tv_checkout_apply_proof, "field 'tvCheckoutApplyProof'", TextView.class);
    tvCheckoutApplyProofView = view;
    // Clicking opens the proof-image preview built from my_data.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBillMessage = Utils.findRequiredViewAsType(source, R.id.ll_bill_message, "field 'llBillMessage'", LinearLayout.class);
    target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
    target.tvExpressNumberOne = Utils.findRequiredViewAsType(source, R.id.tv_express_number_one, "field 'tvExpressNumberOne'", TextView.class);
    target.tvExpressSendTime = Utils.findRequiredViewAsType(source, R.id.tv_express_send_time, "field 'tvExpressSendTime'", TextView.class);
    target.llBuyerExpressInfo = Utils.findRequiredViewAsType(source, R.id.ll_buyer_express_info, "field 'llBuyerExpressInfo'", LinearLayout.class);
    target.ll_exam_remark = Utils.findRequiredViewAsType(source, R.id.ll_exam_remark, "field 'll_exam_remark'", LinearLayout.class);
    target.tv_quality_content = Utils.findRequiredViewAsType(source, R.id.tv_quality_content, "field 'tv_quality_content'", TextView.class);
    target.tv_quality_price = Utils.findRequiredViewAsType(source, R.id.tv_quality_price, "field 'tv_quality_price'", TextView.class);
    target.tv_quality_goods_number = Utils.findRequiredViewAsType(source, R.id.tv_quality_goods_number, "field 'tv_quality_goods_number'", TextView.class);
    // Third and last clickable view; its listener shows the quality dialog.
    view = Utils.findRequiredView(source, R.id.tv_checkout_quality_test_content, "field 'tvCheckoutQualityTestContent' and method 'onViewClicked'");
    target.tvCheckoutQualityTestContent = Utils.castView(view, R.id.tv_checkout_quality_test_content, "field 'tvCheckoutQualityTestContent'", TextView.class);
    tvCheckoutQualityTestContentView = view;
    // Routed through the same debounced forwarding as the other two links.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The quality block container is toggled to GONE by the activity when there is no inspection
    // data.
    target.llQualityTestContent = Utils.findRequiredViewAsType(source, R.id.ll_quality_test_content, "field 'llQualityTestContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the field be cleared first while the copy is used for the resets below.
    AfterSaleDetailTHActivity target = this.target;
    // A repeated unbind finds target already null and throws here, before anything else changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views from its layout.
    target.title = null;
    target.tvOrderStatus = null;
    target.ivToggle = null;
    target.llListToggole = null;
    target.recyclerView = null;
    target.expandView = null;
    target.lineList = null;
    target.tvAlreayPayPledgePrice = null;
    target.tvReturnGoodsPrice = null;
    target.tvReturnGoodsCount = null;
    target.tvExamRemark = null;
    target.tvOrderType = null;
    target.tvAlreadyOrderNumber = null;
    target.tvReturnGoodsNumber = null;
    target.tvCreatTime = null;
    target.llOrderMessage = null;
    target.tvReturnGoodsPriceTwo = null;
    target.tvApplyRemark = null;
    target.tvApplyProof = null;
    target.tvCheckoutApplyProof = null;
    target.llBillMessage = null;
    target.tvExpressCompany = null;
    target.tvExpressNumberOne = null;
    target.tvExpressSendTime = null;
    target.llBuyerExpressInfo = null;
    target.ll_exam_remark = null;
    target.tv_quality_content = null;
    target.tv_quality_price = null;
    target.tv_quality_goods_number = null;
    target.tvCheckoutQualityTestContent = null;
    target.llQualityTestContent = null;

    // Listeners are removed through the saved views, because the activity's fields were nulled
    // above.
    llListToggoleView.setOnClickListener(null);
    llListToggoleView = null;
    tvCheckoutApplyProofView.setOnClickListener(null);
    tvCheckoutApplyProofView = null;
    tvCheckoutQualityTestContentView.setOnClickListener(null);
    tvCheckoutQualityTestContentView = null;
  }
}
