/*
 * Drives the YD checkout, ConfirmOrderBookActivity, from the cart's second tab. It checks the
 * price breakdown of the cart's goods, submits without tax and with a remark, and reads the
 * advance order back through api.
 */
package com.belvavia.hnsy.main.shoppingcart;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.book.BookSuccessfulActivity;
import com.belvavia.hnsy.main.frag.CartFrag;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Job: confirm a YD order (ConfirmOrderBookActivity) and submit it. */
public class ConfirmOrderBookActivityTest extends BuyingTest {

    @Test
    public void ydCartOrderWithoutTaxIsSubmittedForQuote() {
        MainActivity main = logIn();
        fillCarts();
        click(main.findViewById(R.id.tab_cart));
        CartFrag cart = (CartFrag) main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_cart);
        ViewPager pager = cart.getView().findViewById(R.id.contentViewPager);
        // Tapping the second tab segment switches to the YD page, which is page 1 of the pager.
        click(((QMUITabSegment) cart.getView().findViewById(R.id.tabSegment)).getChildAt(1));
        View yd = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        waitUntil("YD cart", () -> ((RecyclerView) yd.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        click(yd.findViewById(R.id.btn_pay_now));

        ConfirmOrderBookActivity confirm = next(main, ConfirmOrderBookActivity.class);
        // The YD cart holds one piece of 5800 and two of 9800: 5800 + 2 × 9800 = 25400.00, and 98%
        // of that is 24892.00.
        waitUntil("checkout", () -> text(confirm, R.id.tv_all_price).equals("25400.00"));
        assertEquals("24892.00", text(confirm, R.id.tv_should_price));
        assertEquals("张经理", text(confirm, R.id.tv_user_name));

        // 明细：折扣、订金、订金比例、尾款
        click(confirm.findViewById(R.id.ll_show_dialog));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("98%", text(sheet, R.id.tv_dialog_discount_rate));
        // The deposit is 30% of 24892, which is 7467.60, and the balance is 24892 − 7467.60 =
        // 17424.40.
        assertEquals("¥7467.60", text(sheet, R.id.tv_dialog_order_price));
        assertEquals("30%", text(sheet, R.id.tv_dialog_order_rate));
        assertEquals("¥17424.40", text(sheet, R.id.tv_dialog_tail_price));
        ShadowDialog.getLatestDialog().dismiss();

        click(confirm.findViewById(R.id.ll_not_tax));
        type(confirm.findViewById(R.id.tv_order_remark), "加急");
        click(confirm.findViewById(R.id.btn_commit_order_yd));
        waitUntil("submit", confirm::isFinishing);

        BookSuccessfulActivity done = next(confirm, BookSuccessfulActivity.class);
        JSONObject info = api("advance/detail", "{\"orderId\":" + server.lastOrderId() + "}")
                .optJSONObject("data").optJSONObject("orderInfo");
        assertEquals("订单编号：" + info.optString("orderSn"), text(done, R.id.tv_order_number));
        // The untaxed choice is stored as priceTerms 2, and the order waits for a quote.
        assertEquals(2, info.optInt("priceTerms"));
        assertEquals("加急", info.optString("message"));
        assertEquals("待报价", info.optString("orderStatusText"));
        // Submitting empties the YD cart.
        assertEquals(0, api("businessCart/goodscount", "{}").optInt("data"));
    }
}
