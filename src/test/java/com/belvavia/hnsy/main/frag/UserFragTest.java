/*
 * Checks the "me" tab. The first test places one XH and one YD order through the server, then
 * opens the tab and waits for the profile name, level, picture and order counts. The second test
 * taps each menu entry and checks the screen it starts. The tab's views are looked up inside its
 * own fragment view, and api() asserts each setup call's errno before the test goes on.
 */
package com.belvavia.hnsy.main.frag;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.auth.AuthInfoActivity;
import com.belvavia.hnsy.main.auth.MyLevelActivity;
import com.belvavia.hnsy.main.auth.MyOrderActivity;
import com.belvavia.hnsy.main.user.AddressListActivity;
import com.belvavia.hnsy.main.user.AfterSaleActivity;
import com.belvavia.hnsy.main.user.BrowseRecordsActivity;
import com.belvavia.hnsy.main.user.CollectionActivity;
import com.belvavia.hnsy.main.user.InvoiceListActivity;
import com.belvavia.hnsy.main.user.MyOrderBookActivity;
import com.belvavia.hnsy.main.user.MyOrderLendActivity;
import com.belvavia.hnsy.main.user.MyOrderNeedActivity;
import com.belvavia.hnsy.main.user.NeedOrderListActivity;
import com.belvavia.hnsy.main.user.SettingActivity;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job: the "me" tab: profile (business/findById), order counts (business/orderCount) and its menu. */
public class UserFragTest extends AppTest {

    @Test
    public void showsProfileAndOpenOrderCounts() throws Exception {
        MainActivity main = logIn();
        // an open XH order and an open YD order, picked up at the store
        api("busi/cartdetail/addList", "{\"list\":[\"9001\"]}");
        api("order/submit", "{\"distributionType\":1,\"afhalenId\":1}");
        api("businessCart/add", "{\"goodsId\":201,\"productId\":20101,\"number\":1}");
        api("advance/submit", "{\"distributionType\":1,\"afhalenId\":1}");

        // By now piece 9001 has been ordered from the XH cart, and one of goods 201, spec 20101,
        // has gone through advance/submit, both with distributionType 1 and afhalenId 1.
        View me = open(main);
        TextView name = me.findViewById(R.id.tv_name);
        // The level is checked without a wait, because it is shown along with the name this wait
        // is for.
        waitUntil("business/findById", () -> "深圳市金辉珠宝有限公司".contentEquals(name.getText()));
        assertEquals("V2", ((TextView) me.findViewById(R.id.tv_level)).getText().toString());
        ImageView picture = me.findViewById(R.id.ib_head_portrait);
        waitUntil("picture", () -> picture.getDrawable() != null);
        TextView xh = me.findViewById(R.id.tv_count_xh);
        // The XH count becomes visible once business/orderCount answers. One open order of each
        // kind gives 1 and 1, and the two kinds with no orders stay GONE.
        waitUntil("business/orderCount", () -> xh.getVisibility() == View.VISIBLE);
        assertEquals("1", xh.getText().toString());
        assertEquals("1", ((TextView) me.findViewById(R.id.tv_count_yd)).getText().toString());
        assertEquals(View.GONE, me.findViewById(R.id.tv_count_jc).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.tv_count_xq).getVisibility());
    }

    @Test
    public void eachMenuEntryOpensItsScreen() {
        MainActivity main = logIn();
        View me = open(main);
        // Eighteen pairs of view id and expected screen, where several ids lead to the same
        // screen. Each intent is taken off the queue right after its tap, so each check reads only
        // that tap's screen.
        Object[][] entries = {
                {R.id.ll_wait_pay, MyOrderActivity.class},
                {R.id.ll_wait_send_goods, MyOrderBookActivity.class},
                {R.id.ll_lend_goods, MyOrderLendActivity.class},
                {R.id.ll_wait_receive_goods, MyOrderNeedActivity.class},
                {R.id.ll_wait_tack_goods, AfterSaleActivity.class},
                {R.id.ll_Requirement_list, NeedOrderListActivity.class},
                {R.id.tv_check_all_order, MyOrderActivity.class},
                {R.id.rv_check_all, MyOrderActivity.class},
                {R.id.ib_head_portrait, AuthInfoActivity.class},
                {R.id.title_right_text, SettingActivity.class},
                {R.id.rv_wdsc, CollectionActivity.class},
                {R.id.rv_wdsh, AfterSaleActivity.class},
                {R.id.rv_dzgl, AddressListActivity.class},
                {R.id.rv_wddj, MyLevelActivity.class},
                {R.id.rv_rzzl, AuthInfoActivity.class},
                {R.id.rv_fpgl, InvoiceListActivity.class},
                {R.id.rv_lljl, BrowseRecordsActivity.class},
                {R.id.rv_sz, SettingActivity.class},
        };
        for (Object[] entry : entries) {
            click(me.findViewById((Integer) entry[0]));
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
        }
        // customer service: the chat's plain stand-in answers with a toast
        click(me.findViewById(R.id.rv_lxkf));
        // Customer service starts no screen and only shows a toast.
        assertEquals("在线客服暂不可用", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Opens the "me" tab; its view (ids such as tv_name recur in the home floors). */
    private static View open(MainActivity main) {
        click(main.findViewById(R.id.tab_user));
        // The tab's fragment is found by the tag "tab" plus its radio button's id.
        return main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_user).getView();
    }

    /** Asks the stand-in directly as the logged-in merchant (carts and orders are tested elsewhere). */
    private JSONObject api(String path, String body) throws Exception {
        // errno 200 counts as success, and the failure message holds the path and errmsg so that a
        // failing setup call names itself.
        JSONObject answer = post(path, body);
        assertEquals(path + ": " + answer.optString("errmsg"), 200, answer.getInt("errno"));
        return answer;
    }
}
