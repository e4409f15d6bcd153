/*
 * Follows two refund after-sales, one approved and one pending, into their detail screen. The
 * pending one is cancelled from the detail, and the server then reports it as cancelled. The
 * approved one shows its refunded amount, matching its list row, and its proof picture. It is then
 * deleted, after which the done tab must count one row.
 */
package com.belvavia.hnsy.main.user;

import android.view.View;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: the detail of a refund — amount and proof once refunded; cancel and delete from the detail. */
public class AfterSaleOrderDetailActivityTest extends AfterSaleSteps {

    @Test
    public void aRefundIsShownThenCancelledOrDeletedFromItsDetail() throws Exception {
        MainActivity main = logIn();
        int refunded = applied(paidOrder("9001"), 1);
        server.approveAfterSale(refunded, 0);
        int pending = applied(paidOrder("9002"), 1);
        AfterSaleActivity afterSale = openAfterSale(main);

        // Tab 1 lists only the pending after-sale.
        click(row(tab(afterSale, 1, 1), 0, R.id.ll_order_item));
        AfterSaleOrderDetailActivity open = next(afterSale, AfterSaleOrderDetailActivity.class);
        waitUntil("pending detail", () -> "待审核".equals(text(open, R.id.tv_order_status)));
        // While pending, the return status block and delete button stay hidden.
        assertEquals(View.GONE, open.findViewById(R.id.ll_return_status).getVisibility());
        assertEquals(View.GONE, open.findViewById(R.id.QMUI_RBtn_delete).getVisibility());
        click(open.findViewById(R.id.QMUI_RBtn_cancel));
        confirm();
        waitForToast("取消订单成功");
        assertTrue(open.isFinishing());
        assertEquals("已取消", detail(pending).getJSONObject("afterInfo").getString("status"));

        // After the cancel the done tab counts two rows; row 1 is the refunded one, as its 已完成
        // status shows.
        click(row(tab(afterSale, 2, 2), 1, R.id.ll_order_item));
        AfterSaleOrderDetailActivity done = next(afterSale, AfterSaleOrderDetailActivity.class);
        waitUntil("refunded detail", () -> "已完成".equals(text(done, R.id.tv_order_status)));
        // The refunded amount must equal the price shown on the same list row.
        assertEquals(text(tab(afterSale, 2, 2), 1, R.id.tv_order_price), text(done, R.id.tv_return_count));
        click(done.findViewById(R.id.tv_check_return_pic));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(done.findViewById(R.id.QMUI_RBtn_delete));
        confirm();
        waitForToast("删除订单成功");
        // tab waits until only one row remains, which is how the delete is verified.
        tab(afterSale, 2, 1);
    }
}
