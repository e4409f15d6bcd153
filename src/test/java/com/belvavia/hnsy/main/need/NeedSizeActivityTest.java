/*
 * Exercises ordering by specification: NeedSizeActivity is launched directly, one value is ticked
 * in each of the first four specification groups, and a picture and a quantity are added. Then
 * either the order is confirmed and submitted, or the demand goes to the cart. Results are checked
 * by reading the stored order or demand back through ask.
 */
package com.belvavia.hnsy.main.need;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import static com.belvavia.hnsy.main.ReleaseNeedActivityTest.ask;
import static com.belvavia.hnsy.main.ReleaseNeedActivityTest.pickPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job: demand by size (NeedSizeActivity, search/queryOrderTree) confirmed in ConfirmOrderNeedActivity.
 * Nothing in the app starts NeedSizeActivity, so it is reached through the manifest.
 */
public class NeedSizeActivityTest extends AppTest {

    @Test
    public void chooseBySizeAndConfirmTheDemandOrder() throws Exception {
        logIn();
        NeedSizeActivity size = openSizes();
        chooseRequired(size);
        // Ticking a second value in group 3 keeps the first, so that group takes several values,
        // joined with | as VVS1|VVS2.
        click(box(size, 3, 1));
        pickPicture(size, R.id.recycler);
        // The quantity starts at 1 and each tap on tv_add adds one: one tap gives 2 here, and two
        // taps give 3 in the other test.
        click(size.findViewById(R.id.tv_add));
        type(size.findViewById(R.id.other_requirements_input_et), "刻字");
        click(size.findViewById(R.id.tv_pay_now));

        ConfirmOrderNeedActivity confirm = next(size, ConfirmOrderNeedActivity.class);
        assertEquals("材质:18K白", text(confirm, R.id.tv_cz));
        assertEquals("净度:VVS1|VVS2", text(confirm, R.id.tv_jd));
        waitUntil("checkout address", () -> "张经理".equals(text(confirm, R.id.tv_user_name)));
        click(confirm.findViewById(R.id.ll_not_tax));
        click(confirm.findViewById(R.id.btn_commit_order_yd));
        waitUntil("submit", confirm::isFinishing);
        next(confirm, NeedSuccessfulActivity.class);

        JSONObject order = ask("business/order/demand/detail", "{\"orderId\":" + server.lastOrderId() + "}");
        assertEquals(2, order.getJSONObject("orderInfo").getInt("priceTerms"));
        JSONObject line = order.getJSONArray("demandList").getJSONObject(0);
        // The specification is stored as key:value pairs joined by commas in group order; quantity
        // and remark are kept in separate fields.
        assertEquals("材质:18K白,钻石大小:0.50ct,颜色:F,净度:VVS1|VVS2", line.getString("specification"));
        assertEquals("2", line.getString("number"));
        assertEquals("刻字", line.getString("remark"));
        assertEquals(1, line.getJSONArray("pic").length());
    }

    @Test
    public void choicesAndPictureAreCheckedAndJoinSendsARequest() throws Exception {
        logIn();
        NeedSizeActivity size = openSizes();
        // Submitting with nothing ticked stops at the first required group, material.
        click(size.findViewById(R.id.tv_pay_now));
        assertEquals("请先选择材质", lastToast());

        click(box(size, 0, 0));
        click(box(size, 0, 1));
        // Group 0 holds a single choice: ticking value 1 unticks value 0, and chooseRequired ticks
        // value 0 again.
        assertFalse(box(size, 0, 0).isChecked());
        chooseRequired(size);
        click(size.findViewById(R.id.tv_pay_now));
        // With the groups filled, the next check is the picture.
        assertEquals("请先上传图片", lastToast());

        pickPicture(size, R.id.recycler);
        click(size.findViewById(R.id.tv_add));
        click(size.findViewById(R.id.tv_add));
        click(size.findViewById(R.id.tv_join_shop_cart));
        waitForToast("需求提交成功");
        // Adding to the cart finishes the screen without creating an order, since lastOrderId
        // stays -1; the quantity is stored as the last buydetails entry.
        assertTrue(size.isFinishing());
        JSONObject demand = ask("business/order/demand/detail", "{\"id\":" + server.lastDemandId() + "}");
        JSONArray details = demand.getJSONArray("buydetails");
        assertEquals("数量", details.getJSONObject(details.length() - 1).getString("buyKey"));
        assertEquals("3", details.getJSONObject(details.length() - 1).getString("buyValue"));
        assertEquals(-1, server.lastOrderId());
    }

    private NeedSizeActivity openSizes() {
        NeedSizeActivity size = launch(NeedSizeActivity.class);
        ViewGroup rows = size.findViewById(R.id.specification_layout);
        // The rows come from an asynchronous request; more than four children means the groups
        // used by box and chooseRequired are present.
        waitUntil("specifications", () -> rows.getChildCount() > 4);
        return size;
    }

    /** 18K白, 0.50ct, F and VVS1: one value in each required group. */
    private static void chooseRequired(NeedSizeActivity size) {
        click(box(size, 0, 0));
        click(box(size, 1, 1));
        click(box(size, 2, 2));
        click(box(size, 3, 0));
    }

    private static CheckBox box(NeedSizeActivity size, int row, int value) {
        // row picks the group inside specification_layout, and value picks the checkbox inside
        // that group's flow layout.
        View group = ((ViewGroup) size.findViewById(R.id.specification_layout)).getChildAt(row);
        ViewGroup values = group.findViewById(R.id.item_flow_layout);
        return values.getChildAt(value).findViewById(R.id.item_cb);
    }

    private static String text(ConfirmOrderNeedActivity confirm, int id) {
        return ((TextView) confirm.findViewById(id)).getText().toString();
    }
}
