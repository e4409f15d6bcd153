/*
 * Applies for a deposit refund (afterType 7) on a lent order, has it approved and shipped, then
 * checks the detail while it waits for the goods to be received.
 */
package com.belvavia.hnsy.main.auth;

import android.view.View;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.user.AfterSaleActivity;
import com.belvavia.hnsy.main.user.AfterSaleSteps;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job: the detail of a deposit refund (afterType 7) with the goods on their way back. */
public class AfterSaleDetailTYActivityTest extends AfterSaleSteps {

    @Test
    public void aDepositRefundShowsTheDepositAndTheShipment() throws Exception {
        MainActivity main = logIn();
        int orderId = lentOrder("9001");
        // The pledge price is read from the order before applying, because both the refund row and
        // the pledge row must show that amount.
        String pledge = call("pledge/detail", "orderId", orderId).getJSONObject("orderInfo").getString("pledgePrice");
        int afterId = applied(orderId, 7);
        server.approveAfterSale(afterId, 0);
        shipBack(afterId, "EMS9");
        // receiveAfterSaleGoods is not called, so the status stays "待商家收货" and the express block
        // stays shown.
        AfterSaleActivity afterSale = openAfterSale(main);
        click(row(tab(afterSale, 1, 1), 0, R.id.ll_order_item));

        AfterSaleDetailTYActivity detail = next(afterSale, AfterSaleDetailTYActivity.class);
        waitUntil("detail", () -> "待商家收货".equals(text(detail, R.id.tv_order_status)));
        // For example, a pledgePrice of "300" is expected as "¥300.00" in both rows.
        assertEquals(String.format("¥%.2f", Double.parseDouble(pledge)), text(detail, R.id.tv_return_price));
        assertEquals(String.format("¥%.2f", Double.parseDouble(pledge)), text(detail, R.id.tv_pledge_price));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_buyer_express_info).getVisibility());
        assertEquals("EMS9", text(detail, R.id.tv_express_number_one));
    }
}
