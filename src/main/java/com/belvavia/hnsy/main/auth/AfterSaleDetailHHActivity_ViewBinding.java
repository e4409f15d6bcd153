/*
 * Binds the widgets of an after-sale detail screen to fields of AfterSaleDetailHHActivity and
 * wires six clickable views to the activity's single onViewClicked handler. Binding happens once,
 * in a constructor, by looking up each view id under a root view, casting it and storing it on the
 * activity. The clickable views are also remembered here so that unbind can detach their listeners
 * later. Calls must go in the order construct, then unbind exactly once; after unbind, the
 * activity's bound fields are null and a second unbind throws.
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

/**
 * Implements ButterKnife's Unbinder, so callers can release every binding through the one unbind
 * method without knowing the activity's fields.
 */
public class AfterSaleDetailHHActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect that the
   * bindings were already cleared.
   */
  private AfterSaleDetailHHActivity target;

  /**
   * Holds the clickable views separately from the activity's fields, because unbind clears those
   * fields before it removes the listeners and needs its own references to reach the views.
   */
  private View llListToggoleApplyView;
  private View llListToggoleSelectView;
  private View tvCheckoutReturnProofView;
  private View tvCheckoutDifferProofView;
  private View tvCheckoutApplyProofView;
  private View tvCheckoutQualityTestContentView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content layout must already
   * be set; otherwise the required lookups below find nothing and fail.
   */
  public AfterSaleDetailHHActivity_ViewBinding(AfterSaleDetailHHActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same bindings work whenever the layout is inflated under
   * something other than the decor view. The target is final because the anonymous click listeners
   * capture it.
   */
  public AfterSaleDetailHHActivity_ViewBinding(final AfterSaleDetailHHActivity target,
      View source) {
    this.target = target;

    // A scratch variable reused for each clickable view, which must be both stored on the activity
    // and given a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name appears only in that error message, so a layout change surfaces as a clear
    // failure at bind time rather than a null field later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivToggleApply = Utils.findRequiredViewAsType(source, R.id.iv_toggle_apply, "field 'ivToggleApply'", ImageView.class);
    // Click targets are found and cast in two steps, not one, so the uncast view can be kept for
    // unbind and given a listener. The description string names both the field and the method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.ll_list_toggole_apply, "field 'llListToggoleApply' and method 'onViewClicked'");
    target.llListToggoleApply = Utils.castView(view, R.id.ll_list_toggole_apply, "field 'llListToggoleApply'", LinearLayout.class);
    llListToggoleApplyView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the current one
    // has finished being handled, so a quick double tap calls the handler once. All six listeners
    // call the same onViewClicked, which has to tell the views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewApply = Utils.findRequiredViewAsType(source, R.id.recycler_view_apply, "field 'recyclerViewApply'", RecyclerView.class);
    target.expandViewApply = Utils.findRequiredViewAsType(source, R.id.expand_view_apply, "field 'expandViewApply'", UMExpandLayout.class);
    target.ivToggleSelect = Utils.findRequiredViewAsType(source, R.id.iv_toggle_select, "field 'ivToggleSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_list_toggole_select, "field 'llListToggoleSelect' and method 'onViewClicked'");
    target.llListToggoleSelect = Utils.castView(view, R.id.ll_list_toggole_select, "field 'llListToggoleSelect'", LinearLayout.class);
    llListToggoleSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.expandViewSelect = Utils.findRequiredViewAsType(source, R.id.expand_view_select, "field 'expandViewSelect'", UMExpandLayout.class);
    // Stored as a plain View with no cast, so any widget type under this id is accepted.
    target.lineList = Utils.findRequiredView(source, R.id.line_list, "field 'lineList'");
    target.tvApplyChangeGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_apply_change_goods_total_price, "field 'tvApplyChangeGoodsTotalPrice'", TextView.class);
    target.tvSelectChangeGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_select_change_goods_total_price, "field 'tvSelectChangeGoodsTotalPrice'", TextView.class);
    target.tvFixPrice = Utils.findRequiredViewAsType(source, R.id.tv_fix_price, "field 'tvFixPrice'", TextView.class);
    target.tvReturnProof = Utils.findRequiredViewAsType(source, R.id.tv_return_proof, "field 'tvReturnProof'", TextView.class);
    // The proof-viewing text views follow the same pattern: each is bound to a field and also
    // routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_checkout_return_proof, "field 'tvCheckoutReturnProof' and method 'onViewClicked'");
    target.tvCheckoutReturnProof = Utils.castView(view, R.id.tv_checkout_return_proof, "field 'tvCheckoutReturnProof'", TextView.class);
    tvCheckoutReturnProofView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDifferProof = Utils.findRequiredViewAsType(source, R.id.tv_differ_proof, "field 'tvDifferProof'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_checkout_differ_proof, "field 'tvCheckoutDifferProof' and method 'onViewClicked'");
    target.tvCheckoutDifferProof = Utils.castView(view, R.id.tv_checkout_differ_proof, "field 'tvCheckoutDifferProof'", TextView.class);
    tvCheckoutDifferProofView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChangeGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_change_goods_count, "field 'tvChangeGoodsCount'", TextView.class);
    target.tvExamRemark = Utils.findRequiredViewAsType(source, R.id.tv_exam_remark, "field 'tvExamRemark'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvAlreadyOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_already_order_number, "field 'tvAlreadyOrderNumber'", TextView.class);
    target.tvChangeGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_change_goods_number, "field 'tvChangeGoodsNumber'", TextView.class);
    target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_time, "field 'tvCreatTime'", TextView.class);
    target.llOrderMessage = Utils.findRequiredViewAsType(source, R.id.ll_order_message, "field 'llOrderMessage'", LinearLayout.class);
    target.tvGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_price, "field 'tvGoodsTotalPrice'", TextView.class);
    target.tvApplyRemark = Utils.findRequiredViewAsType(source, R.id.tv_apply_remark, "field 'tvApplyRemark'", TextView.class);
    target.tvApplyProof = Utils.findRequiredViewAsType(source, R.id.tv_apply_proof, "field 'tvApplyProof'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_checkout_apply_proof, "field 'tvCheckoutApplyProof' and method 'onViewClicked'");
    target.tvCheckoutApplyProof = Utils.castView(view, R.id.tv_checkout_apply_proof, "field 'tvCheckoutApplyProof'", TextView.class);
    tvCheckoutApplyProofView = view;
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
    // The snake_case field names here and below are the activity's own declared names; the quoted
    // strings must match them only for the error text.
    target.ll_seller_express_info = Utils.findRequiredViewAsType(source, R.id.ll_seller_express_info, "field 'll_seller_express_info'", LinearLayout.class);
    target.tvExpressCompanySeller = Utils.findRequiredViewAsType(source, R.id.tv_express_company_seller, "field 'tvExpressCompanySeller'", TextView.class);
    target.tvExpressNumberSeller = Utils.findRequiredViewAsType(source, R.id.tv_express_number_seller, "field 'tvExpressNumberSeller'", TextView.class);
    target.tvExpressSendSeller = Utils.findRequiredViewAsType(source, R.id.tv_express_send_seller, "field 'tvExpressSendSeller'", TextView.class);
    target.tvExpressStatusSeller = Utils.findRequiredViewAsType(source, R.id.tv_express_status_seller, "field 'tvExpressStatusSeller'", TextView.class);
    // This lookup uses a camelCase resource id, unlike the others; renaming it in the layout
    // requires changing it here too.
    target.rvTrace = Utils.findRequiredViewAsType(source, R.id.rvTrace, "field 'rvTrace'", RecyclerView.class);
    target.ll_exam_remark = Utils.findRequiredViewAsType(source, R.id.ll_exam_remark, "field 'll_exam_remark'", LinearLayout.class);
    target.ll_fix_price = Utils.findRequiredViewAsType(source, R.id.ll_fix_price, "field 'll_fix_price'", LinearLayout.class);
    target.tv_quality_content = Utils.findRequiredViewAsType(source, R.id.tv_quality_content, "field 'tv_quality_content'", TextView.class);
    target.tv_quality_price = Utils.findRequiredViewAsType(source, R.id.tv_quality_price, "field 'tv_quality_price'", TextView.class);
    target.tv_quality_goods_number = Utils.findRequiredViewAsType(source, R.id.tv_quality_goods_number, "field 'tv_quality_goods_number'", TextView.class);
    // Last of the six click bindings; adding another click target means adding a field, a listener
    // here and a matching cleanup step in unbind.
    view = Utils.findRequiredView(source, R.id.tv_checkout_quality_test_content, "field 'tvCheckoutQualityTestContent' and method 'onViewClicked'");
    target.tvCheckoutQualityTestContent = Utils.castView(view, R.id.tv_checkout_quality_test_content, "field 'tvCheckoutQualityTestContent'", TextView.class);
    tvCheckoutQualityTestContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every lookup is required, so one missing id in the layout stops the whole binding with an
    // exception and leaves the fields bound so far in place.
    target.llQualityTestContent = Utils.findRequiredViewAsType(source, R.id.ll_quality_test_content, "field 'llQualityTestContent'", LinearLayout.class);
  }

  /**
   * Must be called at most once, typically when the screen is destroyed. The target is read and
   * this.target cleared before any other step, so a repeated call fails fast at the null check
   * instead of clearing things twice.
   */
  @Override
  public void unbind() {
    AfterSaleDetailHHActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the views; code that runs after
    // unbind and reads these fields will see null.
    target.title = null;
    target.tvOrderStatus = null;
    target.ivToggleApply = null;
    target.llListToggoleApply = null;
    target.recyclerViewApply = null;
    target.expandViewApply = null;
    target.ivToggleSelect = null;
    target.llListToggoleSelect = null;
    target.recyclerView = null;
    target.expandViewSelect = null;
    target.lineList = null;
    target.tvApplyChangeGoodsTotalPrice = null;
    target.tvSelectChangeGoodsTotalPrice = null;
    target.tvFixPrice = null;
    target.tvReturnProof = null;
    target.tvCheckoutReturnProof = null;
    target.tvDifferProof = null;
    target.tvCheckoutDifferProof = null;
    target.tvChangeGoodsCount = null;
    target.tvExamRemark = null;
    target.tvOrderType = null;
    target.tvAlreadyOrderNumber = null;
    target.tvChangeGoodsNumber = null;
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
    target.ll_seller_express_info = null;
    target.tvExpressCompanySeller = null;
    target.tvExpressNumberSeller = null;
    target.tvExpressSendSeller = null;
    target.tvExpressStatusSeller = null;
    target.rvTrace = null;
    target.ll_exam_remark = null;
    target.ll_fix_price = null;
    target.tv_quality_content = null;
    target.tv_quality_price = null;
    target.tv_quality_goods_number = null;
    target.tvCheckoutQualityTestContent = null;
    target.llQualityTestContent = null;

    // Each listener is removed because the anonymous listener holds the activity; leaving it on a
    // view would keep the activity reachable for as long as the view lives. Clearing the stored
    // reference then lets this binding object release the view itself.
    llListToggoleApplyView.setOnClickListener(null);
    llListToggoleApplyView = null;
    llListToggoleSelectView.setOnClickListener(null);
    llListToggoleSelectView = null;
    tvCheckoutReturnProofView.setOnClickListener(null);
    tvCheckoutReturnProofView = null;
    tvCheckoutDifferProofView.setOnClickListener(null);
    tvCheckoutDifferProofView = null;
    tvCheckoutApplyProofView.setOnClickListener(null);
    tvCheckoutApplyProofView = null;
    tvCheckoutQualityTestContentView.setOnClickListener(null);
    tvCheckoutQualityTestContentView = null;
  }
}
