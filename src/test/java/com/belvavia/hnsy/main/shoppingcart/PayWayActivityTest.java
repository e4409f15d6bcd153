/*
 * Covers PayWayActivity for one XH order that is created through api and opened with the extras
 * the checkout passes. The offline path checks the price sheet, requires a voucher picture,
 * uploads one through a picker result handed back by the test, and ends paid. The online path
 * tries WeChat and then Alipay; the test expects both to fail on this device, so the order stays
 * unpaid.
 */
package com.belvavia.hnsy.main.shoppingcart;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.auth.MyOrderActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job: pay an order (PayWayActivity): offline with a voucher, online ends unpaid. */
public class PayWayActivityTest extends BuyingTest {

    /** An XH order of piece 9001 (8800, 8624 after the level discount), opened for payment as the confirm screen does. */
    private PayWayActivity openPayment() {
        logIn();
        api("busi/cartdetail/addList", "{\"list\":[\"9001\"]}");
        // The order is submitted straight through api, so each test starts on the payment screen
        // without going through the checkout.
        JSONObject order = api("order/submit", "{\"distributionType\":1,\"afhalenId\":1,\"type\":2,\"fastadd\":false}")
                .optJSONObject("data");
        Intent intent = new Intent().putExtra("orderId", order.optInt("orderId"))
                .putExtra("orderSn", order.optString("orderSn")).putExtra("billId", order.optInt("billId"))
                .putExtra("stateType", 1);
        PayWayActivity pay = launch(PayWayActivity.class, intent);
        // 8800 × 0.98 = 8624.00 is the amount due, while the full price is shown separately
        // without a currency sign.
        waitUntil("amounts", () -> text(pay, R.id.tv_should_price).equals("¥8624.00"));
        assertEquals("8800.00", text(pay, R.id.tv_all_price));
        return pay;
    }

    @Test
    public void offlinePaymentWithUploadedVoucher() throws Exception {
        PayWayActivity pay = openPayment();
        waitUntil("bank", () -> text(pay, R.id.tv_bank_count).equals("银行账户号：755912345610801"));
        click(pay.findViewById(R.id.ll_show_dialog));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("¥8800.00", text(sheet, R.id.tv_dialog_total_price));
        assertEquals("98%", text(sheet, R.id.tv_dialog_discount_rate));
        assertEquals("¥8624.00", text(sheet, R.id.tv_dialog_discount_price));
        ShadowDialog.getLatestDialog().dismiss();
        // Selecting offline payment reveals the voucher picture area, and paying stays blocked
        // until a voucher is uploaded.
        click(pay.findViewById(R.id.tv_check_xx_btn));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_take_pic).getVisibility());
        click(pay.findViewById(R.id.btn_pay_now));
        assertEquals("请上传拍照凭证", lastToast());

        // Both permissions are granted first so that tapping the voucher opens the picker.
        shadowOf(RuntimeEnvironment.application).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(pay.findViewById(R.id.iv_zfpz));
        Intent picker = shadowOf(pay).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // A 40×40 PNG written to the cache dir is returned as the picker's choice.
        File png = new File(RuntimeEnvironment.application.getCacheDir(), "voucher.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The current dialog is remembered so that the wait below accepts only a new tip dialog,
        // shown and already closed, as the end of the upload.
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(pay).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitUntil("upload", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof QMUITipDialog && !ShadowDialog.getLatestDialog().isShowing());

        int orderId = server.lastOrderId();
        click(pay.findViewById(R.id.btn_pay_now));
        waitUntil("payment", pay::isFinishing);
        PaySuccessActivity done = next(pay, PaySuccessActivity.class);
        assertEquals("支付成功", text(done, R.id.title));
        // Offline payment with a voucher moves the order to awaiting shipment (待发货).
        assertEquals("待发货", server.orderStatusText(orderId));

        click(done.findViewById(R.id.tv_check_order));
        // The check-order button opens MyOrderActivity.
        assertEquals(MyOrderActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlinePaymentReachesTheSdksAndEndsUnpaid() {
        PayWayActivity pay = openPayment();
        int orderId = server.lastOrderId();
        // Clearing the log makes only this payment's SDK lines count.
        ShadowLog.clear();
        click(pay.findViewById(R.id.btn_pay_now));
        // 微信（默认选中）：真 SDK 的 sendReq 因本机没有微信而答 false
        waitUntil("WeChat's SDK", () -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq failed")));

        click(pay.findViewById(R.id.tv_check_zfb_btn));
        // 支付宝 SDK 把 3 秒内的再次调用当作重复请求，先让设备时钟走过这段
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(pay.findViewById(R.id.btn_pay_now));
        waitForToast("支付失败");
        // A failed payment starts no activity, keeps the screen open and leaves the order unpaid.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
        assertEquals("待付款", server.orderStatusText(orderId));
    }
}
