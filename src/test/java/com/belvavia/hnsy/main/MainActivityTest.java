/*
 * Drives the logged-in main screen through its tabs, the cart badge and the back button, and
 * checks which fragment is shown and what the badge reads. Each test starts from logIn(). The
 * badge test changes both carts by posting straight to the server through api(), then posts
 * EventBusCommonBean(7) and waits for the badge. assertShown finds the fragment stored under the
 * tag "tab" plus the tab's view id, and requires every other fragment in the manager to be hidden.
 */
package com.belvavia.hnsy.main;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.bean.EventBusCommonBean;
import com.belvavia.hnsy.main.frag.BookFrag;
import com.belvavia.hnsy.main.frag.CartFrag;
import com.belvavia.hnsy.main.frag.CultureFrag;
import com.belvavia.hnsy.main.frag.HomeFrag;
import com.belvavia.hnsy.main.frag.UserFrag;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: the five main tabs, the cart badge, back to home. */
public class MainActivityTest extends AppTest {

    @Test
    public void eachTabShowsItsPage() {
        MainActivity main = logIn();
        assertShown(main, R.id.tab_home, HomeFrag.class);
        // tabs and pages are parallel arrays, so index i pairs a tab button with the fragment
        // class it must show; a new tab needs an entry at the same position in both.
        int[] tabs = {R.id.tab_product, R.id.tab_brand, R.id.tab_cart, R.id.tab_user};
        Class<?>[] pages = {BookFrag.class, CultureFrag.class, CartFrag.class, UserFrag.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            assertShown(main, tabs[i], pages[i]);
        }
    }

    @Test
    public void badgeShowsTheSumOfBothCartsAndHidesAtZero() throws Exception {
        MainActivity main = logIn();
        TextView badge = main.findViewById(R.id.tv_gwc_count);
        // Two items go into the cartdetail cart and three units into businessCart, so the expected
        // badge is 2 + 3 = 5.
        api("busi/cartdetail/addList", "{\"list\":[\"9001\",\"9002\"]}");
        api("businessCart/add", "{\"goodsId\":201,\"productId\":20101,\"number\":3}");
        // what the cart screens post after a change
        EventBus.getDefault().post(new EventBusCommonBean(7));
        // Polled because the count arrives asynchronously; contentEquals compares the CharSequence
        // text without converting it to a String first.
        waitUntil("badge 5", () -> badge.getVisibility() == View.VISIBLE && "5".contentEquals(badge.getText()));

        // Deletes each cartdetail entry by its id; an empty list just skips the loop.
        JSONArray xh = api("busi/cartdetail/index", "{}").getJSONObject("data").getJSONArray("cartList");
        for (int i = 0; i < xh.length(); i++) {
            api("busi/cartdetail/delete", "{\"id\":" + xh.getJSONObject(i).getInt("id") + "}");
        }
        // businessCart holds the single goods line added above, so only entry 0 is removed, and
        // its delete needs both id and bid.
        JSONObject yd = api("businessCart/index", "{}").getJSONObject("data").getJSONArray("cartList").getJSONObject(0);
        api("businessCart/delete", "{\"id\":" + yd.getInt("id") + ",\"bid\":" + yd.getInt("bid") + "}");
        EventBus.getDefault().post(new EventBusCommonBean(7));
        // With both carts empty the sum is 0, and the badge must be GONE rather than show 0.
        waitUntil("badge hidden", () -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void backOnAnotherTabReturnsHomeThenAsksTwiceToExit() {
        MainActivity main = logIn();
        click(main.findViewById(R.id.tab_user));
        // The first back press on a tab other than home switches to home instead of closing the
        // screen.
        main.onBackPressed();
        waitUntil("home tab", () -> ((RadioButton) main.findViewById(R.id.tab_home)).isChecked());
        assertShown(main, R.id.tab_home, HomeFrag.class);
        assertFalse(main.isFinishing());

        // On home, the second press only shows the exit prompt and keeps the activity alive; the
        // third press finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The tab's page is the one page shown. */
    private static void assertShown(MainActivity main, int tab, Class<?> page) {
        // The test relies on fragments being tagged "tab" plus the tab's view id, so a different
        // tag scheme in MainActivity makes this lookup return null and the check fail.
        Fragment shown = main.getSupportFragmentManager().findFragmentByTag("tab" + tab);
        assertTrue(page.getSimpleName() + " on its tab", page.isInstance(shown));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Every fragment held by the manager must be visible exactly when it is the tab's
            // fragment, so two pages showing at once fails here.
            assertEquals(f.getClass().getSimpleName() + " visible", f == shown, f.isVisible());
        }
    }

    /** Asks the stand-in directly as the logged-in merchant (the cart screens are tested elsewhere). */
    private JSONObject api(String path, String body) throws Exception {
        // Fails with the server's errmsg in the message unless errno is 200, and returns the whole
        // answer so callers pick the fields they need.
        JSONObject answer = post(path, body);
        assertEquals(path + ": " + answer.optString("errmsg"), 200, answer.getInt("errno"));
        return answer;
    }
}
