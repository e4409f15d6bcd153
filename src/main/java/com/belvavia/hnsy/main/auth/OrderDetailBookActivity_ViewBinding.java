/*
 * Binds the order-detail activity's fields to views looked up by resource id and routes clicks on
 * ten of those views to the activity's single onViewClicked handler. The two-argument constructor
 * does all the lookups in one pass and fails fast if any id is absent or has the wrong type.
 * unbind reverses that work, nulling every field it set on the activity and detaching the ten
 * listeners through the views kept in this object's own fields. The binding is single-use: once
 * unbind has run, a second call throws.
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
 * Holds the activity plus its own references to each clickable view. unbind needs these references
 * to detach listeners, because by that point the matching fields on the activity have already been
 * set to null.
 */
public class OrderDetailBookActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is the marker unbind checks to reject a second call.
     */
    private OrderDetailBookActivity target;

    /**
     * Each of these ten fields holds the same view object as the matching activity field
     * (tvOrderStatus, btn_qxdd and so on) and exists only so unbind can reach it. For
     * ll_list_toggole the match is with llListToggoleView.
     */
    private View orderStatusView;
    private View qxddView;
    private View ckwlView;
    private View sqshView;
    private View scddView;
    private View qrshView;
    private View fkView;
    private View tkView;
    private View checkoutBillsView;
    private View llListToggoleView;

    /**
     * Searches the window's decor view, so the lookups cover the whole layout. This only works
     * after the activity's content view has been set; otherwise the required-view lookups below
     * throw.
     */
    public OrderDetailBookActivity_ViewBinding(OrderDetailBookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of the wrong class throws
     * IllegalStateException, and the quoted description names the field (and the handler, where
     * there is one) in the message. Because of this, a layout change that drops or retypes one of
     * these views breaks the whole screen at bind time rather than later.
     */
    public OrderDetailBookActivity_ViewBinding(final OrderDetailBookActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The view is looked up once as a plain View and then cast, so the same object serves both
        // the field and the listener. The description string names both uses so a failure message
        // points at the field and at onViewClicked.
        View view = Utils.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus' and method 'onViewClicked'");
        target.tvOrderStatus = Utils.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        orderStatusView = view;
        // The debouncing listener drops a click that arrives while clicks are disabled after an
        // earlier one; ButterKnife shares that state across all such listeners. So a quick double
        // tap on this view, or on two of the bound views, reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every click listener in this class forwards to the same handler with the clicked
                // view, so the activity must tell the sources apart by the view's id.
                target.onViewClicked(clickedView);
            }
        });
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
        // Same pattern as the status text: lookup, cast to the round-button class, keep the raw
        // view for unbind, attach a forwarding listener. The remaining clickable views below
        // repeat it.
        view = Utils.findRequiredView(source, R.id.QMUI_RBtn_qxdd, "field 'btn_qxdd' and method 'onViewClicked'");
        target.btn_qxdd = Utils.castView(view, R.id.QMUI_RBtn_qxdd, "field 'btn_qxdd'", QMUIRoundButton.class);
        qxddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.QMUI_RBtn_ckwl, "field 'btn_ckwl' and method 'onViewClicked'");
        target.btn_ckwl = Utils.castView(view, R.id.QMUI_RBtn_ckwl, "field 'btn_ckwl'", QMUIRoundButton.class);
        ckwlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound as a field only, with no listener here, so a click on this button does not reach
        // onViewClicked through this class.
        target.btn_sqfp = Utils.findRequiredViewAsType(source, R.id.QMUI_RBtn_sqfp, "field 'btn_sqfp'", QMUIRoundButton.class);
        view = Utils.findRequiredView(source, R.id.QMUI_RBtn_sqsh, "field 'btn_sqsh' and method 'onViewClicked'");
        target.btn_sqsh = Utils.castView(view, R.id.QMUI_RBtn_sqsh, "field 'btn_sqsh'", QMUIRoundButton.class);
        sqshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.QMUI_RBtn_scdd, "field 'btn_scdd' and method 'onViewClicked'");
        target.btn_scdd = Utils.castView(view, R.id.QMUI_RBtn_scdd, "field 'btn_scdd'", QMUIRoundButton.class);
        scddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.QMUI_RBtn_qrsh, "field 'btn_qrsh' and method 'onViewClicked'");
        target.btn_qrsh = Utils.castView(view, R.id.QMUI_RBtn_qrsh, "field 'btn_qrsh'", QMUIRoundButton.class);
        qrshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // A plain layout field with no click wiring, like most lookups between the button blocks.
        target.ll_footer_botton = Utils.findRequiredViewAsType(source, R.id.ll_footer_botton, "field 'll_footer_botton'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.QMUI_RBtn_fk, "field 'btn_fk' and method 'onViewClicked'");
        target.btn_fk = Utils.castView(view, R.id.QMUI_RBtn_fk, "field 'btn_fk'", QMUIRoundButton.class);
        fkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.QMUI_RBtn_tk, "field 'btn_tk' and method 'onViewClicked'");
        target.btn_tk = Utils.castView(view, R.id.QMUI_RBtn_tk, "field 'btn_tk'", QMUIRoundButton.class);
        tkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Text views can take clicks too; this one joins the buttons in forwarding to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_checkout_bills, "field 'tv_checkout_bills' and method 'onViewClicked'");
        target.tv_checkout_bills = Utils.castView(view, R.id.tv_checkout_bills, "field 'tv_checkout_bills'", TextView.class);
        checkoutBillsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_send_cycle = Utils.findRequiredViewAsType(source, R.id.tv_send_cycle, "field 'tv_send_cycle'", TextView.class);
        // line and lineList use the untyped lookup, so any view class is accepted and no cast can
        // fail for them.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.lineList = Utils.findRequiredView(source, R.id.line_list, "field 'lineList'");
        target.tvOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_total_price, "field 'tvOrderTotalPrice'", TextView.class);
        target.tvOrderDepositPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_deposit_price, "field 'tvOrderDepositPrice'", TextView.class);
        target.tvOrderDepositRate = Utils.findRequiredViewAsType(source, R.id.tv_order_deposit_rate, "field 'tvOrderDepositRate'", TextView.class);
        target.tvOrderTailPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_tail_price, "field 'tvOrderTailPrice'", TextView.class);
        target.tvOrderDiscountRate = Utils.findRequiredViewAsType(source, R.id.tv_order_discount_rate, "field 'tvOrderDiscountRate'", TextView.class);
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
        target.llSendCycle = Utils.findRequiredViewAsType(source, R.id.ll_send_cycle, "field 'llSendCycle'", LinearLayout.class);
        target.tvExpressSendTime = Utils.findRequiredViewAsType(source, R.id.tv_express_send_time, "field 'tvExpressSendTime'", TextView.class);
        target.tvExpressStatus = Utils.findRequiredViewAsType(source, R.id.tv_express_status, "field 'tvExpressStatus'", TextView.class);
        // Looked up as a round button but given no listener, like btn_sqfp.
        target.QMUIRBtnYjth = Utils.findRequiredViewAsType(source, R.id.QMUI_RBtn_yjth, "field 'QMUIRBtnYjth'", QMUIRoundButton.class);
        target.rvTrace = Utils.findRequiredViewAsType(source, R.id.rvTrace, "field 'rvTrace'", RecyclerView.class);
        // The expand layout is the project's own view class; the cast check here fails if the
        // layout declares some other class under this id.
        target.expand_view = Utils.findRequiredViewAsType(source, R.id.expand_view, "field 'expand_view'", UMExpandLayout.class);
        // The last clickable view, a LinearLayout, forwards to the same handler as the buttons.
        view = Utils.findRequiredView(source, R.id.ll_list_toggole, "field 'll_list_toggole' and method 'onViewClicked'");
        target.ll_list_toggole = Utils.castView(view, R.id.ll_list_toggole, "field 'll_list_toggole'", LinearLayout.class);
        llListToggoleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.iv_toggle = Utils.findRequiredViewAsType(source, R.id.iv_toggle, "field 'iv_toggle'", ImageView.class);
        target.ll_already_pay_price = Utils.findRequiredViewAsType(source, R.id.ll_already_pay_price, "field 'll_already_pay_price'", LinearLayout.class);
        target.ll_exam_remark = Utils.findRequiredViewAsType(source, R.id.ll_exam_remark, "field 'll_exam_remark'", LinearLayout.class);
        // After this line every activity field in this class is non-null and all ten listeners are
        // in place.
        target.ll_express_info = Utils.findRequiredViewAsType(source, R.id.ll_express_info, "field 'll_express_info'", LinearLayout.class);
    }

    /**
     * Releases the views so the activity no longer holds them, for example when its views are torn
     * down.
     */
    @Override
    public void unbind() {
        // Read into a local first because the field is cleared straight after, and the fields
        // below are still nulled through this local.
        OrderDetailBookActivity target = this.target;
        // A second unbind finds the field already null and throws here, before touching any view,
        // so the activity and the views are not changed twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the work, so even if a later step throws, this binding
        // already counts as unbound.
        this.target = null;

        // Each field that the constructor assigned is reset here, 53 in all, including the
        // non-clickable ones; a field added to the constructor needs a matching line here.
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
        target.btn_qxdd = null;
        target.btn_ckwl = null;
        target.btn_sqfp = null;
        target.btn_sqsh = null;
        target.btn_scdd = null;
        target.btn_qrsh = null;
        target.ll_footer_botton = null;
        target.btn_fk = null;
        target.btn_tk = null;
        target.tv_checkout_bills = null;
        target.tv_send_cycle = null;
        target.line = null;
        target.lineList = null;
        target.tvOrderTotalPrice = null;
        target.tvOrderDepositPrice = null;
        target.tvOrderDepositRate = null;
        target.tvOrderTailPrice = null;
        target.tvOrderDiscountRate = null;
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
        target.llSendCycle = null;
        target.tvExpressSendTime = null;
        target.tvExpressStatus = null;
        target.QMUIRBtnYjth = null;
        target.rvTrace = null;
        target.expand_view = null;
        target.ll_list_toggole = null;
        target.iv_toggle = null;
        target.ll_already_pay_price = null;
        target.ll_exam_remark = null;
        target.ll_express_info = null;

        // Removing the listener matters because each anonymous listener captures the activity as
        // the final constructor parameter. A view that kept its listener would keep the activity
        // reachable. Each step uses the private copy kept by this class, since the activity's
        // fields were nulled above.
        orderStatusView.setOnClickListener(null);
        orderStatusView = null;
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
        tkView.setOnClickListener(null);
        tkView = null;
        checkoutBillsView.setOnClickListener(null);
        checkoutBillsView = null;
        // The tenth and last listener cleared. After this, this object holds no views and no
        // activity.
        llListToggoleView.setOnClickListener(null);
        llListToggoleView = null;
    }
}
