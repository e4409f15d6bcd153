/*
 * Tests the demand order screen. Orders are made with demandOrder and moved through quote,
 * payments and shipping by server calls. The screen is then opened from the me tab, and its tabs,
 * the detail's item and trace lists, the quote confirmation and cancellation are checked. A last
 * test checks that a fractional quote keeps its cents in the list.
 */
package com.belvavia.hnsy.main.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.auth.OrderDetailNeedActivity;
import com.belvavia.hnsy.main.shoppingcart.PayWayActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: demand orders — MyOrderNeedActivity's tabs, the detail with its demand items and logistics traces, the quote. */
public class MyOrderNeedActivityTest extends OrdersBase {

    @Test
    public void shippedDemandOrderShowsItsItemsAndTracesAndIsReceived() throws Exception {
        MainActivity main = logIn();
        // This server sequence pays the deposit and then the balance, so the order ends shipped
        // and waiting for receipt.
        int id = demandOrder("定制钻戒");
        server.quoteOrder(id, 2000);
        api("litemallStoneMainOption/updateOrder", "{\"orderId\":" + id + "}");
        payOffline(id);
        server.requestBalance(id);
        payOffline(id);
        server.shipOrder(id);
        MyOrderNeedActivity screen = openFromUserTab(main, R.id.ll_wait_receive_goods, MyOrderNeedActivity.class);
        // Tab 3 lists shipped orders.
        RecyclerView shipped = tab(screen, 3);
        waitForRows(shipped, 1);
        click(row(shipped, 0));

        OrderDetailNeedActivity detail = next(screen, OrderDetailNeedActivity.class);
        View page = detail.getWindow().getDecorView();
        waitUntil("detail", () -> "待收货".equals(text(page, R.id.tv_order_status)));
        RecyclerView items = detail.findViewById(R.id.recycler_need);
        waitForRows(items, 1);
        // Each demand item shows its name after the 品名： prefix.
        assertEquals("品名：定制钻戒", text(row(items, 0), R.id.tv_pm));
        assertEquals("顺丰速运", text(page, R.id.tv_express_company));
        // The trace list must hold the server's one logistics entry.
        RecyclerView traces = detail.findViewById(R.id.rvTrace);
        waitForRows(traces, 1);
        assertEquals("已揽收，发往目的地", text(row(traces, 0), R.id.tv_accept_station));
        click(detail.findViewById(R.id.ll_list_toggole));
        waitForRows(detail.findViewById(R.id.recycler_view), 1);

        // Receipt is confirmed from the list row held since before the detail opened.
        act(row(shipped, 0), R.id.QMUI_RBtn_qrsh);
        waitForToast("操作成功");
        waitForRows(shipped, 0);
        // A received demand order is completed, not left pending as lend orders are.
        assertEquals("已完成", server.orderStatusText(id));
    }

    @Test
    public void quoteIsAcceptedForTheDepositAndAnOrderAwaitingItsQuoteIsCancelled() throws Exception {
        MainActivity main = logIn();
        int quoted = demandOrder("定制吊坠");
        server.quoteOrder(quoted, 1500);
        int waiting = demandOrder("定制耳钉");
        MyOrderNeedActivity screen = openFromUserTab(main, R.id.ll_wait_receive_goods, MyOrderNeedActivity.class);
        RecyclerView all = tab(screen, 0);
        waitForRows(all, 2);
        // The later order, still waiting for its quote, is listed first.
        assertEquals("待报价", text(row(all, 0), R.id.tv_order_status));
        assertEquals("待确认报价", text(row(all, 1), R.id.tv_order_status));

        click(row(all, 1).findViewById(R.id.QMUI_RBtn_ckbj));
        ComfirmOfferActivity offer = next(screen, ComfirmOfferActivity.class);
        waitForRows(offer.findViewById(R.id.recyclerView), 1);
        // The deposit is 30% of the 1500 quote: 1500 × 0.3 = 450.
        assertEquals("¥450.00", text(offer.getWindow().getDecorView(), R.id.tv_should_price));
        act(offer.findViewById(android.R.id.content), R.id.btn_pay_now);
        waitUntil("pay screen", () -> shadowOf(offer).peekNextStartedActivity() != null);
        Intent pay = shadowOf(offer).getNextStartedActivity();
        assertEquals(PayWayActivity.class.getName(), pay.getComponent().getClassName());
        // Accepting passes stateType 8 with is_need true, and the server then reports 待付订金.
        assertEquals(8, pay.getIntExtra("stateType", 0));
        assertTrue(pay.getBooleanExtra("is_need", false));
        assertEquals("待付订金", server.orderStatusText(quoted));

        act(row(all, 0), R.id.QMUI_RBtn_qxdd);
        waitForToast("取消订单成功");
        assertEquals("已取消", server.orderStatusText(waiting));
    }

    @Test
    public void demandOrderQuotedAtAFractionalPriceShowsTheFractionInTheList() throws Exception {
        MainActivity main = logIn();
        int id = demandOrder("定制戒指");
        // With a quote of 1999.5, the list must show two decimals, "¥1999.50", not a rounded or
        // cut price.
        server.quoteOrder(id, 1999.5);
        MyOrderNeedActivity screen = openFromUserTab(main, R.id.ll_wait_receive_goods, MyOrderNeedActivity.class);
        RecyclerView all = tab(screen, 0);
        waitForRows(all, 1);
        assertEquals("¥1999.50", text(row(all, 0), R.id.tv_order_price));
    }
}
