/*
 * Drives the after-sale application through the screens against the test server, then reads the
 * stored after-sale back to check it. form() goes from the after-sale list to the detail form for
 * one service type, and submit() picks a reason, adds a photo and sends. Orders must be created on
 * the server before form() is called. form() takes the order's row index, the number of lines that
 * order must show, and the id of the service-type button to press.
 */
package com.belvavia.hnsy.main.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.auth.SuccessInfoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job: apply for an after-sale — goods, service type, reason, address, photo — and submit. */
public class RefundOrAfterSaleDetail1ActivityTest extends AfterSaleSteps {

    /** From 我的售后: 申请售后 on an order row, its last line chosen, then a service type. */
    private RefundOrAfterSaleDetail1Activity form(MainActivity main, int order, int lines, int service) {
        AfterSaleActivity afterSale = openAfterSale(main);
        // The tests pass 1 for the received order and 0 for the paid order created after it, so
        // they rely on the newer order being listed first.
        click(row(tab(afterSale, 0, 2), order, R.id.QMUI_RBtn_sqsh));
        AfterSaleGoodsActivity goods = next(afterSale, AfterSaleGoodsActivity.class);
        RecyclerView list = goods.findViewById(R.id.recycler_view);
        // Waits until the goods list holds exactly `lines` items. For example, an order made from
        // two goods gives 2.
        waitUntil("order lines", () -> list.getAdapter().getItemCount() == lines);
        click(goods.findViewById(R.id.tv_apply_after_sale));
        // Applying with no line checked must be refused with the choose-goods toast before any
        // line is picked.
        assertEquals("请选择售后商品", lastToast());
        // Only the last line is checked, at index lines - 1. With 2 lines that is index 1, so the
        // stored after-sale should carry one detail row.
        click(row(laidOut(list), lines - 1, R.id.cb_btn));
        click(goods.findViewById(R.id.tv_apply_after_sale));

        RefundOrAfterSaleActivity type = next(goods, RefundOrAfterSaleActivity.class);
        laidOut(type.findViewById(R.id.recycler_view));
        // The return section must be hidden on the service-type screen.
        assertEquals(View.GONE, type.findViewById(R.id.ll_return).getVisibility());
        click(type.findViewById(service));
        RefundOrAfterSaleDetail1Activity form = next(type, RefundOrAfterSaleDetail1Activity.class);
        laidOut(form.findViewById(R.id.recycler_view));
        // The form is returned only once the default address has loaded its contact name into
        // tv_user_name.
        waitUntil("default address", () -> "张经理".equals(text(form, R.id.tv_user_name)));
        return form;
    }

    /** Picks the reason, adds a photo and submits. */
    private static void submit(RefundOrAfterSaleDetail1Activity form) throws Exception {
        // The reason is picked first, so the next commit fails only for the missing proof photo.
        click(form.findViewById(R.id.ll_reason));
        // Takes the first reason in the dialog. The exchange test expects it to be stored as the
        // exchange reason text.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_reason_one));
        click(form.findViewById(R.id.tv_commit));
        assertEquals("请上传凭证", lastToast());
        // Cell 0 of the photo grid opens the picker, and pickPicture answers it.
        click(row(laidOut(form.findViewById(R.id.recycler)), 0, R.id.iv_grid_image));
        pickPicture(form);
        click(form.findViewById(R.id.tv_commit));
    }

    @Test
    public void anExchangeOfTheChosenLineIsAppliedWithAPhoto() throws Exception {
        MainActivity main = logIn();
        // The received order's id is kept to match it against the stored after-sale's orderId.
        int orderId = receivedOrder("9001", "9002");
        paidOrder("9003");
        // Row 1 is the received order with two lines, and the exchange button is pressed.
        RefundOrAfterSaleDetail1Activity form = form(main, 1, 2, R.id.ll_change);
        assertEquals("换货", text(form, R.id.title));
        // Committing before any reason is chosen must give the choose-reason toast.
        click(form.findViewById(R.id.tv_commit));
        assertEquals("请选择原因", lastToast());
        type(form.findViewById(R.id.tv_remark_content), "戒圈偏大");
        submit(form);
        waitUntil("submit", form::isFinishing);

        next(form, SuccessInfoActivity.class);
        JSONObject after = detail(server.lastAfterSaleId());
        JSONObject info = after.getJSONObject("afterInfo");
        assertEquals(orderId, info.getInt("orderId"));
        // An exchange is stored with afterType 2.
        assertEquals(2, info.getInt("afterType"));
        assertEquals("调换货", info.getString("reason"));
        assertEquals("戒圈偏大", info.getString("remark"));
        assertEquals(1, info.getJSONArray("picUrl").length());
        // One detail row, matching the single line checked in form().
        assertEquals(1, after.getJSONArray("litemallBusinessAftersaleDetails").length());
    }

    @Test
    public void refundOnlyIsRefusedForAReceivedOrderAndAppliedForAPaidOne() throws Exception {
        MainActivity main = logIn();
        receivedOrder("9001");
        paidOrder("9002");
        RefundOrAfterSaleDetail1Activity refused = form(main, 1, 1, R.id.ll_refund);
        // The refund-only form of a received order shows the goods-not-received status text.
        assertEquals("未收到货", text(refused, R.id.tv_money_or_status_content));
        submit(refused);
        // The server refuses refund-only for an order already received, and the form must stay
        // open.
        waitForToast("当前订单不能仅退款");
        assertFalse(refused.isFinishing());

        // Row 0 is the paid order. Refund-only is accepted for it, and the stored after-sale is
        // left awaiting review.
        RefundOrAfterSaleDetail1Activity form = form(main, 0, 1, R.id.ll_refund);
        submit(form);
        waitUntil("submit", form::isFinishing);
        next(form, SuccessInfoActivity.class);
        assertEquals("待审核", detail(server.lastAfterSaleId()).getJSONObject("afterInfo").getString("status"));
    }
}
