/*
 * Checks the XH goods list reached from the home floor's more link. more() taps the link, checks
 * that no bottom tab is checked, and checks that the XH fragment is shown; open() also waits for
 * the list's first rows. The test then narrows the list by newest, category, price and the filter
 * screen, and opens a goods detail. Finally it checks that both back and the home tab return to
 * home. List order is checked exactly through waitForNames.
 */
package com.belvavia.hnsy.main.frag;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.FilterActivity;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.auth.ProductsDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static com.belvavia.hnsy.main.frag.BookFragTest.canLoadMore;
import static com.belvavia.hnsy.main.frag.BookFragTest.tick;
import static com.belvavia.hnsy.main.frag.BookFragTest.waitForNames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: XH goods (SpotBuyFrag), reached from home's 现货精选 "更多 >"; 首页 and back bring home back. */
@Config(qualifiers = "w360dp-h800dp")
public class SpotBuyFragTest extends AppTest {

    /** Taps home's 现货精选 "更多 >": no tab stays checked and the XH list is shown. */
    private static Fragment more(MainActivity main) {
        click(HomeFragTest.more(HomeFragTest.loaded(main), "现货精选"));
        // NO_ID is -1, so no radio button is checked, and the fragment's tag follows the "tab"
        // plus id pattern with -1.
        assertEquals(View.NO_ID, ((RadioGroup) main.findViewById(R.id.group)).getCheckedRadioButtonId());
        Fragment frag = main.getSupportFragmentManager().findFragmentByTag("tab-1");
        assertTrue(frag instanceof SpotBuyFrag && frag.isVisible());
        return frag;
    }

    private static View open(MainActivity main) {
        View frag = more(main).getView();
        waitForNames(frag.findViewById(R.id.recycler_view), "经典六爪钻戒", "皇冠群镶钻戒");
        return frag;
    }

    /**
     * Home counts as shown only when its radio button is checked and its fragment is visible.
     */
    private static boolean homeShown(MainActivity main) {
        return ((RadioButton) main.findViewById(R.id.tab_home)).isChecked()
                && main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_home).isVisible();
    }

    @Test
    public void categoriesSortAndFilterNarrowTheXhList() {
        MainActivity main = logIn();
        View frag = open(main);
        RecyclerView list = frag.findViewById(R.id.recycler_view);
        ViewGroup classes = frag.findViewById(R.id.class_group);
        assertEquals(3, classes.getChildCount());
        // Loading more is off for this list.
        assertFalse(canLoadMore(frag.findViewById(R.id.refreshLayout)));

        click(frag.findViewById(R.id.state_new_btn));
        // Sorting by newest swaps the two rings, category 2 shows the two bracelets, and sorting
        // by price swaps those.
        waitForNames(list, "皇冠群镶钻戒", "经典六爪钻戒");
        click(classes.getChildAt(2));
        waitForNames(list, "网红排钻手链", "满天星手链");
        click(frag.findViewById(R.id.state_price_btn));
        waitForNames(list, "满天星手链", "网红排钻手链");

        click(frag.findViewById(R.id.state_filter_btn));
        FilterActivity filter = next(main, FilterActivity.class);
        ViewGroup groups = filter.findViewById(R.id.specification_layout);
        waitUntil("facets", () -> groups.getChildCount() > 0);
        tick(groups, "PT950");
        click(filter.findViewById(R.id.ok_btn));
        // Ticking PT950 and confirming leaves a single bracelet, and tapping it passes productId
        // 106.
        waitForNames(list, "网红排钻手链");

        click(list.getChildAt(0));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(106, detail.getIntExtra("productId", -1));

        // Back from the XH list shows home, and after reopening the list, so does the home tab.
        main.onBackPressed();
        waitUntil("home", () -> homeShown(main));
        more(main);
        click(main.findViewById(R.id.tab_home));
        waitUntil("home", () -> homeShown(main));
    }
}
