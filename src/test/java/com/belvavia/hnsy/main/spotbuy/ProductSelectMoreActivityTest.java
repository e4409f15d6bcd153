/*
 * Drives the stock-pieces screen end to end. Each test logs in, launches the screen directly with
 * goods id 102, and waits until its list shows three pieces. It then taps pieces and one of the
 * two action buttons. Results are read back from the server through ask, either the cart list or
 * the fast-add checkout. That read happens only after the screen is finishing, so the request has
 * already been made.
 */
package com.belvavia.hnsy.main.spotbuy;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.shoppingcart.ConfirmOrderActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.annotation.Config;

import static com.belvavia.hnsy.main.frag.ProductDetailFragTest.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: XH stock pieces (ProductSelectMoreActivity). Nothing in the app starts this screen, so the test
 * launches it as the manifest registers it, with the "goodsId" extra it reads.
 */
@Config(qualifiers = "w360dp-h800dp")
public class ProductSelectMoreActivityTest extends AppTest {

    /**
     * Logs in first, then waits for exactly three row views so that the tests' getChildAt(0), (1)
     * and (2) never return null.
     */
    private ProductSelectMoreActivity open(int goodsId) {
        logIn();
        ProductSelectMoreActivity pieces = launch(ProductSelectMoreActivity.class, new Intent().putExtra("goodsId", goodsId));
        RecyclerView list = pieces.findViewById(R.id.recyclerView);
        waitUntil("pieces", () -> list.getChildCount() == 3);
        return pieces;
    }

    @Test
    public void chosenPiecesGoToTheXhCart() throws Exception {
        ProductSelectMoreActivity pieces = open(102);
        RecyclerView list = pieces.findViewById(R.id.recyclerView);
        // Tapping the cart button with no piece chosen must only show the 请选择 toast and send
        // nothing.
        click(pieces.findViewById(R.id.tv_join_shop_cart));
        assertEquals("请选择", lastToast());
        // Row 0 is tapped twice, so its choice toggles off again; only row 1 stays chosen, which
        // is why the cart ends with a single line.
        click(list.getChildAt(0));
        click(list.getChildAt(1));
        click(list.getChildAt(0));
        click(pieces.findViewById(R.id.tv_join_shop_cart));
        // The screen finishes after the add, so waiting on isFinishing orders the server read
        // after the add request.
        waitUntil("closed", pieces::isFinishing);
        JSONArray cart = ask(server, "busi/cartdetail/index").getJSONArray("cartList");
        assertEquals(1, cart.length());
        assertEquals("9005", cart.getJSONObject(0).getString("repertoryId"));
    }

    @Test
    public void buyNowOpensTheOrderOfTheChosenPieces() throws Exception {
        ProductSelectMoreActivity pieces = open(102);
        RecyclerView list = pieces.findViewById(R.id.recyclerView);
        // Only the third row is chosen before buy now.
        click(list.getChildAt(2));
        click(pieces.findViewById(R.id.tv_pay_now));
        waitUntil("closed", pieces::isFinishing);
        // Buy now must start the order screen with fastadd set, and the fast-add checkout must
        // list the chosen piece.
        Intent order = shadowOf(pieces).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getBooleanExtra("fastadd", false));
        assertEquals("9006", ask(server, "busi/cartdetail/checkout?fastadd=true").getJSONArray("checkedGoodsList")
                .getJSONObject(0).getString("repertoryId"));
    }
}
