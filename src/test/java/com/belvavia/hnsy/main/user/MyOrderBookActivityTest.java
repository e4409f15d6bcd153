/*
 * Tests the YD order screen. The server helpers move orders through quote, offline payment,
 * balance request and shipping. The screen is then opened from the me tab, and each row's status
 * text, visible buttons and navigation are checked. The tests follow a quoted order into its
 * detail and its quote confirmation up to the PayWayActivity intent, a balance payment through
 * receipt and deletion, and the cancellation of an order still waiting for its quote.
 */
package com.belvavia.hnsy.main.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.auth.OrderDetailBookActivity;
import com.belvavia.hnsy.main.shoppingcart.PayWayActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: YD orders — MyOrderBookActivity's tabs, the detail, the quote accepted in ComfirmOfferActivity, row actions. */
public class MyOrderBookActivityTest extends OrdersBase {

    @Test
    public void quotedOrderIsDetailedAndItsQuoteAcceptedForPayment() throws Exception {
        MainActivity main = logIn();
        int id = ydOrder(201, 20101);
        server.quoteOrder(id, 1000);
        MyOrderBookActivity screen = openFromUserTab(main, R.id.ll_wait_send_goods, MyOrderBookActivity.class);
        // Tab 1 lists orders that still need a payment or an answer.
        RecyclerView unpaid = tab(screen, 1);
        waitForRows(unpaid, 1);
        View row = row(unpaid, 0);
        assertEquals("待确认报价", text(row, R.id.tv_order_status));
        // A quoted but not yet accepted order shows QMUI_RBtn_ckbj and hides QMUI_RBtn_fk.
        assertTrue(shown(row, R.id.QMUI_RBtn_ckbj));
        assertFalse(shown(row, R.id.QMUI_RBtn_fk));

        click(row);
        OrderDetailBookActivity detail = next(screen, OrderDetailBookActivity.class);
        View page = detail.getWindow().getDecorView();
        waitUntil("detail", () -> "待确认报价".equals(text(page, R.id.tv_order_status)));
        // A 1000 quote splits into 300 deposit and 700 tail, 300 + 700 = 1000.
        assertEquals("¥300.00", text(page, R.id.tv_order_deposit_price));
        assertEquals("¥700.00", text(page, R.id.tv_order_tail_price));
        // Toggling opens the goods list of the detail, which must hold the one ordered piece.
        click(detail.findViewById(R.id.ll_list_toggole));
        waitForRows(detail.findViewById(R.id.recycler_view), 1);

        click(row.findViewById(R.id.QMUI_RBtn_ckbj));
        ComfirmOfferActivity offer = next(screen, ComfirmOfferActivity.class);
        waitUntil("quote", () -> "¥300.00".equals(text(offer.getWindow().getDecorView(), R.id.tv_should_price)));
        waitForRows(offer.findViewById(R.id.recyclerView), 1);
        // act() taps pay-now and then 确定 in the dialog it raises.
        act(offer.findViewById(android.R.id.content), R.id.btn_pay_now);
        waitUntil("pay screen", () -> shadowOf(offer).peekNextStartedActivity() != null);
        Intent pay = shadowOf(offer).getNextStartedActivity();
        assertEquals(PayWayActivity.class.getName(), pay.getComponent().getClassName());
        // Accepting the quote starts PayWayActivity with stateType 2, and the server then reports
        // 待付订金.
        assertEquals(2, pay.getIntExtra("stateType", 0));
        assertEquals("待付订金", server.orderStatusText(id));

        // Back unpaid and in again: the accepted quote now goes straight to payment.
        click(row.findViewById(R.id.QMUI_RBtn_ckbj));
        ComfirmOfferActivity again = next(screen, ComfirmOfferActivity.class);
        waitForRows(again.findViewById(R.id.recyclerView), 1);
        // This time there is no dialog: a plain click must start PayWayActivity directly.
        click(again.findViewById(R.id.btn_pay_now));
        assertEquals(PayWayActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void balanceIsAskedThenTheShippedOrderIsReceivedAndDeleted() throws Exception {
        MainActivity main = logIn();
        int id = ydOrder(201, 20101);
        server.quoteOrder(id, 1000);
        // These server calls, in this order, leave the order at 待付尾款 before the screen opens, as
        // the row check below asserts.
        api("litemallStoneMainOption/updateOrder", "{\"orderId\":" + id + "}");
        payOffline(id);
        server.requestBalance(id);
        MyOrderBookActivity screen = openFromUserTab(main, R.id.ll_wait_send_goods, MyOrderBookActivity.class);
        RecyclerView unpaid = tab(screen, 1);
        waitForRows(unpaid, 1);
        assertEquals("待付尾款", text(row(unpaid, 0), R.id.tv_order_status));
        click(row(unpaid, 0).findViewById(R.id.QMUI_RBtn_fk));
        Intent pay = shadowOf(screen).getNextStartedActivity();
        // Paying the balance from the row passes stateType 3 and is_YD true.
        assertEquals(3, pay.getIntExtra("stateType", 0));
        assertTrue(pay.getBooleanExtra("is_YD", false));

        // A second offline payment settles the stage now current, after which the order can be
        // shipped.
        payOffline(id);
        server.shipOrder(id);
        RecyclerView shipped = tab(screen, 3);
        waitForRows(shipped, 1);
        act(row(shipped, 0), R.id.QMUI_RBtn_qrsh);
        waitForToast("操作成功");
        // Confirming receipt removes the row from the shipped tab; the all tab then shows it as
        // 已完成.
        waitForRows(shipped, 0);
        RecyclerView all = tab(screen, 0);
        waitUntil("done", () -> all.getChildCount() == 1 && "已完成".equals(text(row(all, 0), R.id.tv_order_status)));
        // Only a completed order is deleted here, and deleting it empties the all tab.
        act(row(all, 0), R.id.QMUI_RBtn_scdd);
        waitForToast("删除订单成功");
        waitForRows(all, 0);
    }

    @Test
    public void orderAwaitingItsQuoteIsCancelled() throws Exception {
        MainActivity main = logIn();
        int id = ydOrder(202, 20201);
        MyOrderBookActivity screen = openFromUserTab(main, R.id.ll_wait_send_goods, MyOrderBookActivity.class);
        RecyclerView all = tab(screen, 0);
        waitForRows(all, 1);
        View row = row(all, 0);
        assertEquals("待报价", text(row, R.id.tv_order_status));
        // An order with no quote yet has no QMUI_RBtn_ckbj to tap.
        assertFalse(shown(row, R.id.QMUI_RBtn_ckbj));
        act(row, R.id.QMUI_RBtn_qxdd);
        waitForToast("取消订单成功");
        waitUntil("cancelled", () -> "已取消".equals(text(row(all, 0), R.id.tv_order_status)));
        assertEquals("已取消", server.orderStatusText(id));
    }
}
