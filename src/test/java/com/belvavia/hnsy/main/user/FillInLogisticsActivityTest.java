/*
 * Runs the return-shipment form of an approved after-sale request twice through send(): first from
 * the ship button of the processing tab's row, then from its edit button. After each round the
 * test reads the after-sale detail from the server to check the stored tracking number. Only the
 * first round also checks that the status becomes 待商家收货.
 */
package com.belvavia.hnsy.main.user;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job: the tracking number of the goods sent back — filled in, then changed. */
public class FillInLogisticsActivityTest extends AfterSaleSteps {

    /** Taps a row button of the processing tab, types the number and confirms it. */
    private void send(MainActivity main, int button, String number) {
        AfterSaleActivity afterSale = openAfterSale(main);
        click(row(tab(afterSale, 1, 1), 0, button));
        FillInLogisticsActivity fill = next(afterSale, FillInLogisticsActivity.class);
        // Tapping commit before anything is typed must leave the form open and show the
        // missing-number toast.
        click(fill.findViewById(R.id.tv_commit));
        assertEquals("请先填写快递单号", lastToast());
        type(fill.findViewById(R.id.et_express_number), number);
        click(fill.findViewById(R.id.tv_commit));
        confirm();
        waitForToast("提交成功");
        waitUntil("closed", fill::isFinishing);
    }

    @Test
    public void theNumberIsSentThenChanged() throws Exception {
        MainActivity main = logIn();
        int afterId = applied(receivedOrder("9001"), 2);
        server.approveAfterSale(afterId, 0);

        send(main, R.id.QMUI_RBtn_ship, "SF100");
        assertEquals("SF100", detail(afterId).getJSONObject("expressInfo").getString("logisticCode"));
        assertEquals("待商家收货", detail(afterId).getJSONObject("afterInfo").getString("status"));

        // The edit button reopens the same form, and the new number replaces the stored one.
        send(main, R.id.QMUI_RBtn_edit_ship, "SF200");
        assertEquals("SF200", detail(afterId).getJSONObject("expressInfo").getString("logisticCode"));
    }
}
