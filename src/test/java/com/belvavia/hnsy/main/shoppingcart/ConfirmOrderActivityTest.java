/*
 * Checks the XH checkout, ConfirmOrderActivity, opened from the cart or with the fastadd extra.
 * Carts and addresses are set up through api, the screens are driven through the UI, and each test
 * reads the stored order or the screen back to confirm what was sent. Three paths are covered:
 * delivery with a chosen address, invoice and remark, which hands over to PayWayActivity; self
 * pickup as a lend order, which ends on PaySuccessActivity; and an address deleted while the
 * checkout holds it.
 */
package com.belvavia.hnsy.main.shoppingcart;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.auth.AddressManageActivity;
import com.belvavia.hnsy.main.frag.CartFrag;
import com.belvavia.hnsy.main.user.AddressListActivity;
import com.belvavia.hnsy.main.user.ChoiceInvoiceActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: confirm an XH order (ConfirmOrderActivity) and submit it. */
public class ConfirmOrderActivityTest extends BuyingTest {

    @Test
    public void cartOrderWithChosenAddressInvoiceAndRemarkGoesToPayment() {
        MainActivity main = logIn();
        fillCarts();
        api("businessAddress/add", "{\"name\":\"李四\",\"tel\":\"13900000000\",\"province\":\"广东省\","
                + "\"city\":\"广州市\",\"county\":\"天河区\",\"addressDetail\":\"体育西路1号\"}");
        click(main.findViewById(R.id.tab_cart));
        // The cart fragment is registered under the tag "tab" followed by the tab's id, and the XH
        // list is the pager's page 0.
        CartFrag cart = (CartFrag) main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_cart);
        ViewPager pager = cart.getView().findViewById(R.id.contentViewPager);
        View xh = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        // fillCarts puts two XH pieces in, so two rows mean the cart has loaded.
        waitUntil("XH cart", () -> ((RecyclerView) xh.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        click(xh.findViewById(R.id.btn_pay_now));

        ConfirmOrderActivity confirm = next(main, ConfirmOrderActivity.class);
        // Two pieces at the 98% level price: 17900 × 0.98 = 17542.00, the same amount later stored
        // as orderPrice.
        waitUntil("checkout", () -> text(confirm, R.id.tv_should_price).equals("¥17542.00"));
        // The default address shows before any choice is made.
        assertEquals("张经理", text(confirm, R.id.tv_user_name));

        click(confirm.findViewById(R.id.rl_user_address_chose));
        AddressListActivity addresses = next(confirm, AddressListActivity.class);
        RecyclerView list = addresses.findViewById(R.id.recycler_view);
        waitUntil("addresses", () -> list.getAdapter().getItemCount() == 2);
        click(row(list, 1));
        // Picking a row closes the list and updates the checkout at once.
        assertTrue(addresses.isFinishing());
        assertEquals("李四", text(confirm, R.id.tv_user_name));

        click(confirm.findViewById(R.id.rl_invoice));
        ChoiceInvoiceActivity invoice = next(confirm, ChoiceInvoiceActivity.class);
        click(invoice.findViewById(R.id.ll_make_invoice));
        type(invoice.findViewById(R.id.taxpayer_name_et), "深圳市金辉珠宝有限公司");
        type(invoice.findViewById(R.id.taxpayer_code_et), "91440300MA5D12345X");
        click(invoice.findViewById(R.id.save_btn));
        assertTrue(invoice.isFinishing());
        // The invoice is saved under the taxpayer name, which also becomes the name of the stored
        // order's first bill.
        assertEquals("深圳市金辉珠宝有限公司", text(confirm, R.id.tv_invoice_type));

        type(confirm.findViewById(R.id.tv_order_remark), "周末送货");
        click(confirm.findViewById(R.id.btn_pay_now));
        waitUntil("submit", confirm::isFinishing);
        // After a submit the checkout finishes and starts PayWayActivity, carrying the new order's
        // id and stateType 1.
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayWayActivity.class.getName(), pay.getComponent().getClassName());
        int orderId = pay.getIntExtra("orderId", -1);
        assertEquals(server.lastOrderId(), orderId);
        assertEquals(1, pay.getIntExtra("stateType", -1));

        JSONObject order = api("order/detail", "{\"orderId\":" + orderId + "}").optJSONObject("data");
        JSONObject info = order.optJSONObject("orderInfo");
        assertEquals("李四", info.optString("consignee"));
        assertEquals("周末送货", info.optString("message"));
        assertEquals("待付款", info.optString("orderStatusText"));
        assertEquals(17542.0, info.optDouble("orderPrice"), 0.001);
        assertEquals("深圳市金辉珠宝有限公司", order.optJSONArray("businessOrderBills").optJSONObject(0).optString("name"));
        // Submitting from the cart empties it, so the cart count is 0 afterwards.
        assertEquals(0, api("busi/cartdetail/goodscount", "{}").optInt("data"));
    }

    @Test
    public void fastAddPickedUpInStoreAsLendOrder() {
        logIn();
        api("busi/cartdetail/fastadd", "{\"repertoryIds\":[\"9003\"]}");
        // The fastadd extra pairs with the fastadd endpoint called above, and the checkout then
        // prices piece 9003 alone.
        ConfirmOrderActivity confirm = launch(ConfirmOrderActivity.class, new Intent().putExtra("fastadd", true));
        // Piece 9003 at the 98% level price: 9400 × 0.98 = 9212.00.
        waitUntil("checkout", () -> text(confirm, R.id.tv_should_price).equals("¥9212.00"));
        // The store address arrives in its own answer, so it is waited for separately.
        waitUntil("store", () -> text(confirm, R.id.tv_self_take_address).equals("广东省深圳市罗湖区水贝一路99号1楼"));

        click(confirm.findViewById(R.id.ll_self));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_self_take_address).getVisibility());
        click(confirm.findViewById(R.id.ll_lend_order));
        // The lend order's amount due is 30% of the discounted price: 9212 × 0.30 = 2763.60.
        assertEquals("¥2763.60", text(confirm, R.id.tv_should_price));
        click(confirm.findViewById(R.id.ll_show_dialog));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The detail sheet shows the full price, the rate, the amount due now and the discounted
        // price.
        assertEquals("¥9400.00", text(sheet, R.id.tv_dialog_total_price));
        assertEquals("98%", text(sheet, R.id.tv_dialog_discount_rate));
        assertEquals("¥2763.60", text(sheet, R.id.tv_dialog_discount_price));
        assertEquals("¥9212.00", text(sheet, R.id.tv_dialog_discount_price_two));
        ShadowDialog.getLatestDialog().dismiss();
        // Choosing 30 days is expected to store returnDays 30.
        click(confirm.findViewById(R.id.ll_check_30));
        click(confirm.findViewById(R.id.btn_pay_now));
        waitUntil("submit", confirm::isFinishing);

        // A lend order ends on PaySuccessActivity titled 提交成功 rather than on the payment screen,
        // and it waits for its deposit (待付押金).
        PaySuccessActivity done = next(confirm, PaySuccessActivity.class);
        assertEquals("提交成功", text(done, R.id.title));
        JSONObject info = api("pledge/detail", "{\"orderId\":" + server.lastOrderId() + "}")
                .optJSONObject("data").optJSONObject("orderInfo");
        assertEquals("广东省深圳市罗湖区水贝一路99号1楼", info.optString("afhalenAddress"));
        assertEquals(30, info.optInt("returnDays"));
        assertEquals("待付押金", info.optString("orderStatusText"));
    }

    @Test
    public void deletingThePickedAddressAfterAReloadBringsBackTheDefault() {
        logIn();
        api("businessAddress/add", "{\"name\":\"李四\",\"tel\":\"13900000000\",\"province\":\"广东省\","
                + "\"city\":\"广州市\",\"county\":\"天河区\",\"addressDetail\":\"体育西路1号\"}");
        api("busi/cartdetail/fastadd", "{\"repertoryIds\":[\"9003\"]}");
        ConfirmOrderActivity confirm = launch(ConfirmOrderActivity.class, new Intent().putExtra("fastadd", true));
        waitUntil("checkout", () -> text(confirm, R.id.tv_user_name).equals("张经理"));

        click(confirm.findViewById(R.id.rl_user_address_chose));
        AddressListActivity addresses = next(confirm, AddressListActivity.class);
        RecyclerView list = addresses.findViewById(R.id.recycler_view);
        waitUntil("addresses", () -> list.getAdapter().getItemCount() == 2);
        click(row(list, 1));
        // Robolectric does not resume the checkout when the list closes, so backTo replays the
        // return and lets the checkout reload.
        backTo(confirm);
        assertEquals("李四", text(confirm, R.id.tv_user_name));

        // The checkout has reloaded; the picked address is deleted from the list opened again.
        click(confirm.findViewById(R.id.rl_user_address_chose));
        AddressListActivity again = next(confirm, AddressListActivity.class);
        RecyclerView list2 = again.findViewById(R.id.recycler_view);
        waitUntil("addresses again", () -> list2.getAdapter().getItemCount() == 2);
        // The picked address is row 1 again; its edit button opens the address editor, where the
        // title's right text deletes it once the dialog is confirmed.
        click(row(list2, 1).findViewById(R.id.item_edit_btn));
        AddressManageActivity edit = next(again, AddressManageActivity.class);
        click(edit.findViewById(R.id.title_right_text));
        clickInDialog("确定");
        waitUntil("deleted", edit::isFinishing);
        backTo(confirm);
        // With the picked address gone, the reloaded checkout falls back to the default one.
        assertEquals("张经理", text(confirm, R.id.tv_user_name));
    }

    /** The screen comes to the front again (onPause, onResume), as when the screen over it closes. */
    private static void backTo(Activity activity) {
        // Pausing first keeps the resume in lifecycle order, as in a real return to the screen;
        // waitForAnswers then lets whatever the resume requests be answered before the test reads
        // the views.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        waitForAnswers();
    }
}
