/*
 * Runs an exchange after-sale (type 2) on a received order through approval with a difference of
 * 200, the upload of a payment proof, shipment and receipt. It then opens the exchange's detail
 * and checks each part of it. The quality-report link opens a dialog, and the test checks the
 * detail's recycler_view afterwards.
 */
package com.belvavia.hnsy.main.auth;

import android.support.v7.widget.RecyclerView;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.user.AfterSaleActivity;
import com.belvavia.hnsy.main.user.AfterSaleSteps;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: the detail of an exchange — difference paid, both shipments with traces, quality report, new goods. */
public class AfterSaleDetailHHActivityTest extends AfterSaleSteps {

    @Test
    public void aSentBackExchangeShowsItsWholeStory() throws Exception {
        MainActivity main = logIn();
        int afterId = applied(receivedOrder("9001"), 2);
        // The 200 passed here is the difference that the detail shows as ¥200.00.
        server.approveAfterSale(afterId, 200);
        // Posts a picture URL as proof of paying the difference, which tv_differ_proof then shows
        // as "已补差价".
        call("business/after/prepay", "afterId", afterId, "picUrl", server.baseUrl() + "files/d.png");
        shipBack(afterId, "YT2024");
        server.receiveAfterSaleGoods(afterId);
        AfterSaleActivity afterSale = openAfterSale(main);
        click(row(tab(afterSale, 1, 1), 0, R.id.ll_order_item));

        AfterSaleDetailHHActivity detail = next(afterSale, AfterSaleDetailHHActivity.class);
        waitUntil("detail", () -> "商家已寄出".equals(text(detail, R.id.tv_order_status)));
        assertEquals("¥200.00", text(detail, R.id.tv_fix_price));
        assertEquals("已补差价", text(detail, R.id.tv_differ_proof));
        // The seller's express company must match what the server answers for the goods sent back.
        assertEquals("顺丰速运", text(detail, R.id.tv_express_company_seller));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rvTrace)).getAdapter().getItemCount());
        assertEquals("质检数量：1", text(detail, R.id.tv_quality_goods_number));
        click(detail.findViewById(R.id.tv_checkout_quality_test_content));
        // Tapping the quality content must open a dialog, and recycler_view then holds one item.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
