/*
 * Runs a lend order's return (afterType 6) until the goods are received back. It then checks that
 * the detail shows the finished status, the refund, the tracking number and the uploaded proof,
 * with the quality section hidden.
 */
package com.belvavia.hnsy.main.auth;

import android.view.View;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.user.AfterSaleActivity;
import com.belvavia.hnsy.main.user.AfterSaleSteps;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job: the detail of a lend return (afterType 6) once the supplier has the goods back. */
public class AfterSaleDetailTHActivityTest extends AfterSaleSteps {

    @Test
    public void aFinishedLendReturnShowsTheRefundAndTheShipment() throws Exception {
        MainActivity main = logIn();
        int afterId = applied(lentOrder("9001"), 6);
        server.approveAfterSale(afterId, 0);
        shipBack(afterId, "JD55");
        server.receiveAfterSaleGoods(afterId);
        // The refund is read from the server's after-sale detail before the screen opens, so the
        // check follows whatever amount the server computes.
        String refund = detail(afterId).getJSONObject("afterInfo").getString("afterPrice");
        AfterSaleActivity afterSale = openAfterSale(main);
        // Finished returns are listed under tab(afterSale, 2, 1), not under tab 1 like the others
        // still in progress.
        click(row(tab(afterSale, 2, 1), 0, R.id.ll_order_item));

        AfterSaleDetailTHActivity detail = next(afterSale, AfterSaleDetailTHActivity.class);
        waitUntil("detail", () -> "已完成".equals(text(detail, R.id.tv_order_status)));
        // Formats the refund the way the screen should, e.g. "1500" becomes "¥1500.00".
        assertEquals(String.format("¥%.2f", Double.parseDouble(refund)), text(detail, R.id.tv_return_goods_price));
        assertEquals("JD55", text(detail, R.id.tv_express_number_one));
        assertEquals("已上传", text(detail, R.id.tv_apply_proof));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_quality_test_content).getVisibility());
    }
}
