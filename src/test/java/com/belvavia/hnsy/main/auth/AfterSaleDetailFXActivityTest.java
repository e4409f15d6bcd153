/*
 * Takes a received order through a repair after-sale (type 4) until the goods are shipped back and
 * received. It then opens the repair's detail from the after-sale list and checks the fee, the
 * tracking number, one trace entry and the quality report count. The steps before the screen opens
 * go straight to the server through AfterSaleSteps helpers.
 */
package com.belvavia.hnsy.main.auth;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.user.AfterSaleActivity;
import com.belvavia.hnsy.main.user.AfterSaleSteps;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job: the detail of a repair — fee, the supplier's shipment with its traces, the quality report. */
public class AfterSaleDetailFXActivityTest extends AfterSaleSteps {

    @Test
    public void aRepairSentBackShowsFeeTracesAndQualityReport() throws Exception {
        MainActivity main = logIn();
        int afterId = applied(receivedOrder("9001"), 4);
        // Approved with a fee of 0, which the detail shows as ¥0.00.
        server.approveAfterSale(afterId, 0);
        shipBack(afterId, "ZT77");
        server.receiveAfterSaleGoods(afterId);
        AfterSaleActivity afterSale = openAfterSale(main);
        click(row(tab(afterSale, 1, 1), 0, R.id.ll_order_item));

        AfterSaleDetailFXActivity detail = next(afterSale, AfterSaleDetailFXActivity.class);
        // The status text "商家已寄出" appears only once the detail has loaded, so it gates the checks
        // below.
        waitUntil("detail", () -> "商家已寄出".equals(text(detail, R.id.tv_order_status)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_return_price).getVisibility());
        assertEquals("¥0.00", text(detail, R.id.tv_fix_price));
        assertEquals("ZT77", text(detail, R.id.tv_express_number_one));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rvTrace)).getAdapter().getItemCount());
        assertEquals("质检数量：1", text(detail, R.id.tv_quality_goods_number));
    }
}
