/*
 * Checks the after-sale list's four tabs against data built through AfterSaleSteps. Orders are
 * made, paid, received and applied for, and some after-sales are then rejected or approved by the
 * server before the list is opened from the "me" tab. tab(activity, index, rows) selects a tab and
 * waits for its row count, so each count here follows from that setup. The second test follows a
 * rejected deposit refund back to its form and resubmits it with a reason and a picture.
 */
package com.belvavia.hnsy.main.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.auth.OrderDetailActivity;
import com.belvavia.hnsy.main.auth.SuccessInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job: the after-sale list — eligible orders and after-sales by state, each row with its buttons. */
public class AfterSaleActivityTest extends AfterSaleSteps {

    @Test
    public void eachTabListsItsRowsWithTheButtonsTheirStateAllows() throws Exception {
        MainActivity main = logIn();
        // Two received orders get after-sales of types 2 and 4, shown below as 换货 (pending) and 返修
        // (rejected).
        int exchanged = receivedOrder("9001");
        int repaired = receivedOrder("9002");
        applied(exchanged, 2);
        server.rejectAfterSale(applied(repaired, 4), "非质量问题");
        // A paid order's type-1 after-sale is approved, so it shows in the done tab as 仅退款.
        server.approveAfterSale(applied(paidOrder("9003"), 1), 0);
        submitted(2, "9004");
        AfterSaleActivity afterSale = openAfterSale(main);

        // Tab 0 lists two orders; its first row is the repaired order, as the orderId of the
        // started detail shows.
        RecyclerView orders = tab(afterSale, 0, 2);
        assertEquals("已完成", text(orders, 0, R.id.tv_order_status));
        assertEquals("全款(现货单)", text(orders, 0, R.id.tv_order_way));
        click(row(orders, 0, R.id.ll_order_item));
        Intent detail = shadowOf(afterSale).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(repaired, detail.getIntExtra("orderId", 0));

        // Tab 1 holds the single pending after-sale, which offers cancel but not delete.
        RecyclerView processing = tab(afterSale, 1, 1);
        assertEquals("待审核", text(processing, 0, R.id.tv_order_status));
        assertEquals("换货", text(processing, 0, R.id.tv_order_way));
        assertEquals(View.VISIBLE, row(processing, 0, R.id.QMUI_RBtn_cancel).getVisibility());
        assertEquals(View.GONE, row(processing, 0, R.id.QMUI_RBtn_delete).getVisibility());

        // The approved after-sale in tab 2 offers delete.
        RecyclerView done = tab(afterSale, 2, 1);
        assertEquals("仅退款", text(done, 0, R.id.tv_order_way));
        assertEquals(View.VISIBLE, row(done, 0, R.id.QMUI_RBtn_delete).getVisibility());

        // Tab 3 holds the rejected repair; re-applying opens the goods form loaded with that
        // order's single line.
        RecyclerView rejected = tab(afterSale, 3, 1);
        assertEquals("已拒绝", text(rejected, 0, R.id.tv_order_status));
        assertEquals("返修", text(rejected, 0, R.id.tv_order_way));
        click(row(rejected, 0, R.id.QMUI_RBtn_reApply));
        AfterSaleGoodsActivity again = next(afterSale, AfterSaleGoodsActivity.class);
        RecyclerView lines = again.findViewById(R.id.recycler_view);
        waitUntil("lines of the rejected order", () -> lines.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aRejectedDepositRefundIsAppliedForAgainOnTheDepositForm() throws Exception {
        MainActivity main = logIn();
        // applied sends type 7 through pledge/repledge, and the server then rejects it.
        int lent = lentOrder("9005");
        server.rejectAfterSale(applied(lent, 7), "请先寄回商品");
        AfterSaleActivity afterSale = openAfterSale(main);
        RecyclerView rejected = tab(afterSale, 3, 1);
        assertEquals("押金退还", text(rejected, 0, R.id.tv_order_way));
        click(row(rejected, 0, R.id.QMUI_RBtn_reApply));

        RefundOrAfterSaleDetail1Activity form = next(afterSale, RefundOrAfterSaleDetail1Activity.class);
        // laidOut is needed so that row views exist before the form's lists are tapped or read.
        RecyclerView lines = laidOut(form.findViewById(R.id.recycler_view));
        waitUntil("order lines", () -> lines.getAdapter().getItemCount() == 2);
        assertEquals("退押金", text(form, R.id.title));
        click(form.findViewById(R.id.ll_reason));
        // Chooses the first preset reason in the reason dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_reason_one));
        // Tapping the first picture cell starts the picker, which pickPicture answers with one PNG
        // before waiting for the upload dialog to close.
        click(row(laidOut(form.findViewById(R.id.recycler)), 0, R.id.iv_grid_image));
        pickPicture(form);
        click(form.findViewById(R.id.tv_commit));
        waitUntil("submit", form::isFinishing);
        next(form, SuccessInfoActivity.class);
        // The new after-sale keeps type 7, so the resubmission stays a deposit refund.
        assertEquals(7, detail(server.lastAfterSaleId()).getJSONObject("afterInfo").getInt("afterType"));
    }
}
