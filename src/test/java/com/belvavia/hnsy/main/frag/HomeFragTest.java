/*
 * Exercises the home tab once home/index has filled the floor container. One test checks what is
 * shown, one taps entries and checks the screen and extras started, one checks entries that switch
 * the bottom tab instead, and one checks a failed refresh. Views are found by their visible text
 * through a depth-first search, and a goods tile or a floor's more link is reached through the
 * parent of that text. started() takes each started screen off the activity's queue, so checks
 * must follow tap order.
 */
package com.belvavia.hnsy.main.frag;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.KeTangActivity;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.auth.DiamondClassroomActivity;
import com.belvavia.hnsy.main.auth.FreeChangGoodsActivity;
import com.belvavia.hnsy.main.auth.NoticeListActivity;
import com.belvavia.hnsy.main.auth.ProductsDetailActivity;
import com.belvavia.hnsy.main.auth.SearchActivity;
import com.belvavia.hnsy.main.need.MyNeedActivity;
import com.belvavia.hnsy.main.user.AfterSaleActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the home tab (home/index) and each of its entries. */
public class HomeFragTest extends AppTest {

    @Test
    public void showsBannersAndFloors() {
        MainActivity main = logIn();
        ViewGroup floors = loaded(main);
        // the position-3 banner is left out
        Banner banner = main.findViewById(R.id.banner);
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // the type-3 floor is left out
        assertEquals(3, floors.getChildCount());
        assertNotNull(find(floors, "现货精选"));
        assertNotNull(find(floors, "预订推荐"));
        assertNotNull(find(floors, "如何挑选一颗好钻石"));
        View tile = tile(floors, "经典六爪钻戒");
        // The floor tile shows the price without decimals.
        assertEquals("¥ 8800", ((TextView) tile.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void eachEntryOpensWhatItsCodeNames() {
        MainActivity main = logIn();
        ViewGroup floors = loaded(main);
        // Each pair is a view and the screen it should start. started() removes each intent as it
        // checks it, so every tap must start exactly one screen, or the next check reads the wrong
        // intent or none.
        Object[][] entries = {
                {main.findViewById(R.id.iv_notice), NoticeListActivity.class},
                {main.findViewById(R.id.tv_select_condition), SearchActivity.class},
                {main.findViewById(R.id.iv_old_change_new), FreeChangGoodsActivity.class},
                {main.findViewById(R.id.iv_publish_requirement), MyNeedActivity.class},
                {tile(floors, "发布需求"), MyNeedActivity.class},
                {tile(floors, "售后服务"), AfterSaleActivity.class},
        };
        for (Object[] entry : entries) {
            click((View) entry[0]);
            started(main, (Class<?>) entry[1]);
        }

        click(tile(floors, "经典六爪钻戒"));
        Intent xh = started(main, ProductsDetailActivity.class);
        // The XH tile passes product_detail_entry 1 and the YD tile passes 2, each alongside its
        // goods' productId (101 and 202).
        assertEquals(101, xh.getIntExtra("productId", -1));
        assertEquals(1, xh.getIntExtra("product_detail_entry", -1));
        click(tile(floors, "公主方钻戒"));
        Intent yd = started(main, ProductsDetailActivity.class);
        assertEquals(202, yd.getIntExtra("productId", -1));
        assertEquals(2, yd.getIntExtra("product_detail_entry", -1));

        // The class article's clickable row is the parent of its title text.
        click((View) find(floors, "如何挑选一颗好钻石").getParent());
        assertEquals("1", started(main, KeTangActivity.class).getStringExtra("id"));
        click(more(floors, "钻石课堂"));
        Intent classroom = started(main, DiamondClassroomActivity.class);
        // The classroom screen gets an absolute picture URL: the server's base URL followed by
        // files/floor_class.png.
        assertEquals(server.baseUrl() + "files/floor_class.png", classroom.getStringExtra("diamondPic"));
    }

    @Test
    public void tabEntriesSwitchTheBottomTab() {
        MainActivity main = logIn();
        ViewGroup floors = loaded(main);
        RadioButton home = main.findViewById(R.id.tab_home);
        click(tile(floors, "全部预订"));
        assertTrue(((RadioButton) main.findViewById(R.id.tab_product)).isChecked());
        // Home is tapped between entries so that the next tile is clicked while home is the shown
        // tab again.
        click(home);
        click(tile(floors, "会员中心"));
        assertTrue(((RadioButton) main.findViewById(R.id.tab_user)).isChecked());
        click(home);
        click(more(floors, "预订推荐"));
        assertTrue(((RadioButton) main.findViewById(R.id.tab_product)).isChecked());
    }

    @Test
    public void aFailedRefreshSaysSoAndCanBeTriedAgain() {
        MainActivity main = logIn();
        loaded(main);
        // Stopping the server makes the refresh fail. Resetting the recorded toasts means the
        // second wait needs a new toast, which shows that a refresh can start again after a
        // failure.
        server.stop();
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        waitForToast("网络异常，请稍后重试");
        ShadowToast.reset();
        refresh.autoRefresh();
        waitForToast("网络异常，请稍后重试");
    }

    /** The screen the home tab started last (its own jobs are tested with it). */
    private static Intent started(MainActivity main, Class<?> screen) {
        // getNextStartedActivity removes the intent from the queue. A null here means the tap
        // started nothing, and the next line throws.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Also used by SpotBuyFragTest. The floors are built only when home/index answers, so the wait
     * is for at least one child.
     */
    static ViewGroup loaded(MainActivity main) {
        ViewGroup floors = main.findViewById(R.id.ll_home);
        waitUntil("home/index", () -> floors.getChildCount() > 0);
        return floors;
    }

    /** The clickable goods tile holding the given title. */
    private static View tile(ViewGroup floors, String title) {
        return (View) find(floors, title).getParent();
    }

    /** The "more" link of the floor with the given title. */
    static View more(ViewGroup floors, String title) {
        // Finds the link only when the floor title and its tv_more share one parent.
        return ((View) find(floors, title).getParent()).findViewById(R.id.tv_more);
    }

    private static TextView find(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text still matches.
        // The first match in depth-first order wins, and null means none, which makes tile() and
        // more() throw.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
