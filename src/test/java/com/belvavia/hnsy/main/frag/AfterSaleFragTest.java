/*
 * Builds after-sale cases on the server with the AfterSaleSteps helpers and drives the after-sale
 * screen. The first test prepares an exchange whose goods have come back, plus a second request on
 * a paid order. It then confirms, cancels and deletes rows, with tab checks after each step. The
 * second test approves an exchange with a 200 difference and pays it offline with a photo voucher.
 */
package com.belvavia.hnsy.main.frag;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.shoppingcart.PaySuccessActivity;
import com.belvavia.hnsy.main.shoppingcart.PayWayActivity;
import com.belvavia.hnsy.main.user.AfterSaleActivity;
import com.belvavia.hnsy.main.user.AfterSaleSteps;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job: the row actions of after-sales — cancel, confirm, delete — and paying a difference. */
public class AfterSaleFragTest extends AfterSaleSteps {

    @Test
    public void rowsCancelConfirmAndDelete() throws Exception {
        MainActivity main = logIn();
        int exchange = applied(receivedOrder("9001"), 2);
        // Approving the exchange with 0, shipping it back and marking the goods received is what
        // lets its row show the confirm button.
        server.approveAfterSale(exchange, 0);
        shipBack(exchange, "SF1");
        server.receiveAfterSaleGoods(exchange);
        applied(paidOrder("9002"), 1);
        AfterSaleActivity afterSale = openAfterSale(main);

        RecyclerView processing = tab(afterSale, 1, 2);
        assertEquals(View.VISIBLE, row(processing, 1, R.id.QMUI_RBtn_confirm).getVisibility());
        click(row(processing, 1, R.id.QMUI_RBtn_confirm));
        confirm();
        waitForToast("操作成功");
        // After the confirm, the processing tab is checked again with one row fewer; after the
        // cancel it is checked with none.
        processing = tab(afterSale, 1, 1);
        click(row(processing, 0, R.id.QMUI_RBtn_cancel));
        confirm();
        waitForToast("取消订单成功");
        tab(afterSale, 1, 0);

        RecyclerView done = tab(afterSale, 2, 2);
        // The done tab lists the cancelled request first and the confirmed exchange second.
        assertEquals("已取消", text(done, 0, R.id.tv_order_status));
        assertEquals("已完成", text(done, 1, R.id.tv_order_status));
        click(row(done, 0, R.id.QMUI_RBtn_delete));
        confirm();
        waitForToast("删除订单成功");
        tab(afterSale, 2, 1);
    }

    @Test
    public void aDifferenceIsPaidOfflineWithAVoucher() throws Exception {
        MainActivity main = logIn();
        int exchange = applied(receivedOrder("9001"), 2);
        // The approval with 200 gives the exchange a difference to pay, so its row offers the pay
        // button.
        server.approveAfterSale(exchange, 200);
        AfterSaleActivity afterSale = openAfterSale(main);
        click(row(tab(afterSale, 1, 1), 0, R.id.QMUI_RBtn_pay));

        PayWayActivity pay = next(afterSale, PayWayActivity.class);
        assertEquals("应付差价：", text(pay, R.id.tv_should_pay));
        // The difference of 200 is shown with two decimals.
        assertEquals("¥200.00", text(pay, R.id.tv_should_price));
        click(pay.findViewById(R.id.btn_pay_now));
        // The first pay tap, made without a voucher picture, is refused on the device.
        assertEquals("请上传拍照凭证", lastToast());
        // Storage and camera permissions are granted before the voucher image is tapped, so
        // picking a picture does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        click(pay.findViewById(R.id.iv_zfpz));
        pickPicture(pay);
        click(pay.findViewById(R.id.btn_pay_now));
        waitUntil("paid", () -> shadowOf(pay).peekNextStartedActivity() != null);
        next(pay, PaySuccessActivity.class);
        // The server's detail for the request now holds a non-empty voucher picture value.
        assertFalse(detail(exchange).getJSONObject("afterInfo").getString("afterPayPic").isEmpty());
    }
}
