/*
 * Tests the lend order screen. Orders are made with xhOrder type 3 and moved on by server calls,
 * then the screen's tabs, the detail and the deposit return form are checked. Receipt turns a lend
 * order into 借出中, and QMUI_RBtn_yjth then opens RefundOrAfterSaleDetail1Activity as a 退押金 request.
 * That form needs a reason and an uploaded voucher before it submits. A second test checks which
 * payment stage each row's pay button passes on, and cancels an unpaid order.
 */
package com.belvavia.hnsy.main.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.auth.OrderDetailLendActivity;
import com.belvavia.hnsy.main.auth.SuccessInfoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: lend orders — MyOrderLendActivity's tabs, receipt, the detail and the deposit return request (pledge/repledge). */
public class MyOrderLendActivityTest extends OrdersBase {

    @Test
    public void receivedLendOrderIsDetailedAndItsDepositReturnRequested() throws Exception {
        MainActivity main = logIn();
        // A lend order of one piece, sent to the default address.
        int id = xhOrder(3, false, "9003");
        payOffline(id);
        server.shipOrder(id);
        MyOrderLendActivity screen = openFromUserTab(main, R.id.ll_lend_goods, MyOrderLendActivity.class);
        RecyclerView shipped = tab(screen, 3);
        waitForRows(shipped, 1);
        act(row(shipped, 0), R.id.QMUI_RBtn_qrsh);
        waitForToast("操作成功");
        // Receipt of a lend order leaves it at 借出中 instead of completing it.
        assertEquals("借出中", server.orderStatusText(id));

        RecyclerView all = tab(screen, 0);
        waitUntil("lent", () -> all.getChildCount() == 1 && "借出中".equals(text(row(all, 0), R.id.tv_order_status)));
        View row = row(all, 0);
        assertTrue(shown(row, R.id.QMUI_RBtn_yjth));
        click(row);
        OrderDetailLendActivity detail = next(screen, OrderDetailLendActivity.class);
        View page = detail.getWindow().getDecorView();
        waitUntil("detail", () -> "借出中".equals(text(page, R.id.tv_order_status)));
        JSONObject info = api("pledge/detail", "{\"orderId\":" + id + "}").getJSONObject("orderInfo");
        // The expected deposit is built from the server's pledgePrice with two decimals, so 300
        // would read "¥300.00".
        String deposit = String.format("¥%.2f", info.getDouble("pledgePrice"));
        assertEquals(deposit, text(page, R.id.tv_order_deposit_price));
        assertEquals(info.getString("returnDate"), text(page, R.id.tv_last_return_time));
        click(detail.findViewById(R.id.ll_list_toggole));
        waitForRows(detail.findViewById(R.id.recycler_view), 1);

        act(row, R.id.QMUI_RBtn_yjth);
        RefundOrAfterSaleDetail1Activity form = next(screen, RefundOrAfterSaleDetail1Activity.class);
        View sheet = form.getWindow().getDecorView();
        assertEquals("退押金", text(sheet, R.id.title));
        waitUntil("default address", () -> sheet.findViewById(R.id.tv_user_phone).getVisibility() == View.VISIBLE);
        assertEquals(deposit, text(sheet, R.id.tv_money_or_status_content));
        // Picking the first reason in the dialog fills in 退押金 as the reason text.
        click(sheet.findViewById(R.id.ll_reason));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_reason_one));
        assertEquals("退押金", text(sheet, R.id.tv_reason_content));
        // Without a voucher, submitting is refused with a toast.
        click(form.findViewById(R.id.tv_commit));
        assertEquals("请上传凭证", lastToast());

        RecyclerView photos = sheet.findViewById(R.id.recycler);
        waitForRows(photos, 1);
        // Tapping the first grid cell starts a picker activity, which the lines below answer.
        click(row(photos, 0).findViewById(R.id.iv_grid_image));
        // A 20 by 20 PNG is written to the cache so that a real file Uri can be handed back as the
        // picker's result.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voucher.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // The upload shows a dialog; it must close before commit can succeed.
        waitUntil("upload", () -> !ShadowDialog.getLatestDialog().isShowing());
        click(form.findViewById(R.id.tv_commit));
        waitUntil("submitted", form::isFinishing);
        next(form, SuccessInfoActivity.class);
        // A submitted request moves the order to 退还中 and opens SuccessInfoActivity.
        assertEquals("退还中", server.orderStatusText(id));
    }

    @Test
    public void depositAndRestArePaidByTheirOwnStagesAndAnUnpaidOrderIsCancelled() throws Exception {
        MainActivity main = logIn();
        int lent = xhOrder(3, false, "9004");
        payOffline(lent);
        server.shipOrder(lent);
        // The first order is paid, shipped and moved on by order/onlineConfirm; the second is left
        // unpaid and set for pickup.
        api("order/onlineConfirm", "{\"orderId\":" + lent + "}");
        int unpaid = xhOrder(3, true, "9005");
        MyOrderLendActivity screen = openFromUserTab(main, R.id.ll_lend_goods, MyOrderLendActivity.class);
        RecyclerView all = tab(screen, 0);
        waitForRows(all, 2);
        // The later, unpaid order is listed first.
        assertEquals("待付押金", text(row(all, 0), R.id.tv_order_status));
        click(row(all, 0).findViewById(R.id.QMUI_RBtn_fk));
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(unpaid, pay.getIntExtra("orderId", 0));
        // Paying the deposit passes stateType 4 with isLend true.
        assertEquals(4, pay.getIntExtra("stateType", 0));
        assertTrue(pay.getBooleanExtra("isLend", false));

        // Paying the rest of the lent order first warns that returns are no longer possible, then
        // passes stateType 5.
        act(row(all, 1), R.id.QMUI_RBtn_fk);
        assertTrue(dialogSays("付款成功后，将不能再申请退货"));
        pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(lent, pay.getIntExtra("orderId", 0));
        assertEquals(5, pay.getIntExtra("stateType", 0));

        act(row(all, 0), R.id.QMUI_RBtn_qxdd);
        waitForToast("取消订单成功");
        assertEquals("已取消", server.orderStatusText(unpaid));
    }
}
