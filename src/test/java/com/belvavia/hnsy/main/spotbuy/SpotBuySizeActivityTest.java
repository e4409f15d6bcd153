/*
 * Covers ordering by specification from a goods detail. open taps the detail's pay-now button,
 * takes the size screen it starts, and waits for six specification groups. choose ticks one option
 * in each required group plus a second colour. The first test adds two of the chosen spec to the
 * cart, then buys one at once from a fresh size screen. The second taps the action buttons with
 * groups still missing and checks that each missing group is named in turn and nothing reaches the
 * cart.
 */
package com.belvavia.hnsy.main.spotbuy;

import android.content.Intent;
import android.view.ViewGroup;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.auth.ProductsDetailActivity;
import com.belvavia.hnsy.main.frag.ProductDetailFragTest;
import com.belvavia.hnsy.main.shoppingcart.ConfirmOrderBookActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import static com.belvavia.hnsy.main.frag.BookFragTest.tick;
import static com.belvavia.hnsy.main.frag.ProductDetailFragTest.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: order goods by specification (SpotBuySizeActivity, the detail's "预定下单"): to the YD cart or buy now. */
@Config(qualifiers = "w360dp-h800dp")
public class SpotBuySizeActivityTest extends AppTest {

    private SpotBuySizeActivity open(ProductsDetailActivity detail) {
        click(detail.findViewById(R.id.btn_pay_now));
        SpotBuySizeActivity size = next(detail, SpotBuySizeActivity.class);
        ViewGroup groups = size.findViewById(R.id.specification_layout);
        // Six child views in the spec layout mark the loaded spec tree; waiting for them keeps
        // tick from searching an empty layout.
        waitUntil("spec tree", () -> groups.getChildCount() == 6);
        return size;
    }

    private static SpotBuySizeActivity choose(SpotBuySizeActivity size) {
        ViewGroup groups = size.findViewById(R.id.specification_layout);
        // Both F and G are ticked in the colour group, so the cart line records the colour as
        // "F|G".
        for (String option : new String[]{"18K白", "0.50ct", "F", "G", "VS1"}) {
            tick(groups, option);
        }
        return size;
    }

    @Test
    public void chosenSpecsGoToTheYdCartOrStraightToTheOrder() throws Exception {
        ProductsDetailActivity detail = ProductDetailFragTest.openYd(logIn());
        SpotBuySizeActivity size = choose(open(detail));
        // tv_add raises the quantity from one to two, as the cart's number of 2 shows; the buy-now
        // half skips it and its checkout holds 1.
        click(size.findViewById(R.id.tv_add));
        click(size.findViewById(R.id.tv_join_shop_cart));
        waitForToast("加入购物车成功");
        // The success toast is awaited first; by then the screen must already be finishing.
        assertTrue(size.isFinishing());
        JSONObject line = ask(server, "businessCart/index").getJSONArray("cartList").getJSONObject(0);
        assertEquals("材质:18K白,钻石大小:0.50ct,颜色:F|G,净度:VS1", line.getString("specifications"));
        assertEquals(2, line.getInt("number"));
        assertEquals(201, line.getInt("goodsId"));

        // A second size screen is opened from the same detail and the same options are ticked,
        // this time without tv_add.
        SpotBuySizeActivity again = choose(open(detail));
        click(again.findViewById(R.id.tv_pay_now));
        // The wait only peeks, without consuming, so the following getNextStartedActivity still
        // returns the order intent.
        waitUntil("confirm order", () -> shadowOf(again).peekNextStartedActivity() != null);
        Intent order = shadowOf(again).getNextStartedActivity();
        assertEquals(ConfirmOrderBookActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1, order.getIntExtra("showType", -1));
        assertEquals(1, ask(server, "businessCart/checkout?fastadd=true").getJSONArray("checkedGoodsList")
                .getJSONObject(0).getInt("number"));
    }

    @Test
    public void eachRequiredGroupIsAskedForInTurn() throws Exception {
        SpotBuySizeActivity size = open(ProductDetailFragTest.openYd(logIn()));
        ViewGroup groups = size.findViewById(R.id.specification_layout);
        // Missing groups are reported in a fixed order (material, diamond weight, colour,
        // clarity); the alternating cart and pay-now taps show both buttons enforce it.
        click(size.findViewById(R.id.tv_join_shop_cart));
        assertEquals("请先选择材质", lastToast());
        tick(groups, "18K白");
        click(size.findViewById(R.id.tv_pay_now));
        assertEquals("请先选择钻石重量", lastToast());
        tick(groups, "0.50ct");
        click(size.findViewById(R.id.tv_join_shop_cart));
        assertEquals("请先选择颜色", lastToast());
        // Ticking only E is enough to pass the colour check and reach the clarity message.
        tick(groups, "E");
        click(size.findViewById(R.id.tv_join_shop_cart));
        assertEquals("请先选择净度", lastToast());
        // None of the blocked taps may add anything, so the YD cart stays empty.
        assertEquals(0, ask(server, "businessCart/index").getJSONArray("cartList").length());
    }
}
