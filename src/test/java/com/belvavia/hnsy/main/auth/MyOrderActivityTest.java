/*
 * Exercises the XH order list with helpers inherited from OrdersBase. Orders are created on the
 * server with xhOrder, the screen is opened from the user tab, and each tab index yields a
 * RecyclerView whose rows are awaited before use. The tests follow an unpaid order through its
 * detail, the pay intent, cancel and delete. They ship an express order and a pickup order and
 * confirm receipt from their tabs. They page past ten rows and check that a cancel reloads the
 * list without duplicates. They also check that the server refuses a cancel once the order has
 * been paid after the list loaded.
 */
package com.belvavia.hnsy.main.auth;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.shoppingcart.PayWayActivity;
import com.belvavia.hnsy.main.user.OrdersBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: XH orders — the tabs of MyOrderActivity, a row's detail, and the row actions. */
public class MyOrderActivityTest extends OrdersBase {

    @Test
    public void unpaidOrderIsListedDetailedPaidCancelledAndDeleted() throws Exception {
        MainActivity main = logIn();
        // xhOrder returns the server id of the new order; the id is used later for the pay
        // intent's orderId and for server.orderStatusText.
        int id = xhOrder(2, false, "9001");
        MyOrderActivity screen = openFromUserTab(main, R.id.ll_wait_pay, MyOrderActivity.class);
        RecyclerView list = tab(screen, 1);
        waitForRows(list, 1);
        View row = row(list, 0);
        assertEquals("待付款", text(row, R.id.tv_order_status));
        // An unpaid row offers both the pay button and the cancel button.
        assertTrue(shown(row, R.id.QMUI_RBtn_fk));
        assertTrue(shown(row, R.id.QMUI_RBtn_qxdd));

        click(row);
        OrderDetailActivity detail = next(screen, OrderDetailActivity.class);
        waitUntil("detail", () -> "待付款".equals(text(detail.getWindow().getDecorView(), R.id.tv_order_status)));
        assertEquals("收货地址：广东省深圳市罗湖区水贝二路18号金辉大厦3楼", text(detail.getWindow().getDecorView(), R.id.tv_address));
        click(detail.findViewById(R.id.ll_list_toggole));
        RecyclerView goods = detail.findViewById(R.id.recycler_view);
        waitForRows(goods, 1);
        // For an unpaid order the detail screen keeps its footer bar hidden.
        assertFalse(shown(detail.getWindow().getDecorView(), R.id.ll_footer_botton));

        // Only the started intent is checked and PayWayActivity is never driven, so the order is
        // still unpaid when it is cancelled below.
        click(row.findViewById(R.id.QMUI_RBtn_fk));
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayWayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(id, pay.getIntExtra("orderId", 0));
        assertEquals(1, pay.getIntExtra("stateType", 0));

        // After a successful cancel the unpaid tab reloads and the row leaves it, as the wait
        // below expects.
        act(row, R.id.QMUI_RBtn_qxdd);
        waitForToast("取消订单成功");
        assertEquals("已取消", server.orderStatusText(id));
        waitUntil("cancelled row", () -> list.getAdapter().getItemCount() == 0);
        // The all tab keeps cancelled orders, so the same order reappears there with the cancelled
        // status and can be deleted.
        RecyclerView all = tab(screen, 0);
        waitForAnswers();
        waitForRows(all, 1);
        row = row(all, 0);
        assertEquals("已取消", text(row, R.id.tv_order_status));
        act(row, R.id.QMUI_RBtn_scdd);
        waitForToast("删除订单成功");
        waitForRows(all, 0);
    }

    @Test
    public void shippedAndPickupOrdersAreReceivedWithTheirOwnConfirm() throws Exception {
        MainActivity main = logIn();
        int express = xhOrder(2, false, "9001");
        int pickup = xhOrder(2, true, "9002");
        // Both orders are paid and shipped on the server before the screen opens, so they appear
        // in tab 3 (express) and tab 4 (pickup) on first load.
        payOffline(express);
        payOffline(pickup);
        server.shipOrder(express);
        server.shipOrder(pickup);
        MyOrderActivity screen = openFromUserTab(main, R.id.ll_wait_pay, MyOrderActivity.class);

        RecyclerView shipped = tab(screen, 3);
        waitForRows(shipped, 1);
        click(row(shipped, 0));
        OrderDetailActivity detail = next(screen, OrderDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        waitUntil("express", () -> "顺丰速运".equals(text(page, R.id.tv_express_company)));
        // The express detail shows the carrier, a tracking number and exactly one trace entry.
        assertTrue(text(page, R.id.tv_express_number_one).startsWith("SF"));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rvTrace)).getAdapter().getItemCount());
        // Receipt is confirmed from the list row, not from the detail screen, and the server must
        // then mark the order completed.
        act(row(shipped, 0), R.id.QMUI_RBtn_qrsh);
        waitForToast("操作成功");
        assertEquals("已完成", server.orderStatusText(express));

        RecyclerView toPickUp = tab(screen, 4);
        waitForRows(toPickUp, 1);
        assertEquals("待提货", text(row(toPickUp, 0), R.id.tv_order_status));
        act(row(toPickUp, 0), R.id.QMUI_RBtn_qrsh);
        waitForToast("操作成功");
        // After confirmation the pickup order leaves the tab of orders awaiting pickup.
        waitForRows(toPickUp, 0);
        assertEquals("已完成", server.orderStatusText(pickup));
    }

    @Test
    public void listLoadsTheNextPageAtTheBottom() throws Exception {
        MainActivity main = logIn();
        // Eleven orders, numbered 9001 to 9011, make the list span two pages: the first load shows
        // ten, and scrolling to the bottom fetches the eleventh.
        for (int i = 1; i <= 11; i++) {
            xhOrder(2, true, String.valueOf(9000 + i));
        }
        MyOrderActivity screen = openFromUserTab(main, R.id.ll_wait_pay, MyOrderActivity.class);
        RecyclerView all = tab(screen, 0);
        waitForRows(all, 10);
        // The large offset reaches the end of the list, which starts the next-page load.
        all.scrollBy(0, 100000);
        waitForRows(all, 11);

        // 第二页之后取消一张单：列表从第一页重新加载，每张单只列一次
        act(shownRow(all, 10), R.id.QMUI_RBtn_qxdd);
        waitForToast("取消订单成功");
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < all.getAdapter().getItemCount(); i++) {
            // Each row is scrolled into view first, because only rows that have been laid out have
            // a view holder.
            numbers.add(text(shownRow(all, i), R.id.tv_order_number));
        }
        // The reload shows only the first page of ten; a set of the same size proves that no order
        // number appears twice.
        assertEquals(10, numbers.size());
        assertEquals(10, new HashSet<>(numbers).size());
    }

    /** Scrolls the list to the row, then returns it. */
    private static View shownRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // scrollToPosition only requests the move; the holder exists after the next layout pass,
        // hence the wait.
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return row(list, position);
    }

    @Test
    public void actionTheOrderNoLongerAllowsIsRefused() throws Exception {
        MainActivity main = logIn();
        int id = xhOrder(2, false, "9001");
        MyOrderActivity screen = openFromUserTab(main, R.id.ll_wait_pay, MyOrderActivity.class);
        RecyclerView unpaid = tab(screen, 1);
        waitForRows(unpaid, 1);
        // The order is paid on the server after the list loaded, so the row still shows its cancel
        // button, and the tap reaches a server that now refuses it and keeps the order awaiting
        // shipment.
        payOffline(id);
        act(row(unpaid, 0), R.id.QMUI_RBtn_qxdd);
        waitForToast("当前订单不能取消");
        assertEquals("待发货", server.orderStatusText(id));
    }
}
