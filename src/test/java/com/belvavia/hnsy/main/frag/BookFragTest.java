/*
 * Tests the product tab and supplies list helpers that other tests import. They read the names of
 * the laid-out rows, wait for an exact list, tick a labelled filter option, read the refresh
 * layout's private load-more switch and feed it a touch gesture. openTab switches to the product
 * tab and waits for its first page. The tests check category, price and sales ordering, filter
 * narrowing and pull-to-refresh. They also check that load-more switches itself off after an empty
 * page and that the tab's search box opens the results screen.
 */
package com.belvavia.hnsy.main.frag;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.FilterActivity;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.SearchResultActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: YD goods (BookFrag, the product tab): category tabs, sort, filter, search box, paging. */
@Config(qualifiers = "w360dp-h800dp")
public class BookFragTest extends AppTest {

    /** The names a goods list shows, top down. */
    public static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only attached children are read, so rows scrolled off screen are left out and the order
        // follows the layout from top to bottom.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.item_name)).getText().toString());
        }
        return out;
    }

    /** Waits until a goods list shows exactly these names. */
    public static void waitForNames(RecyclerView list, String... names) {
        // The comparison covers the whole list in order, so a wrong sort or an extra row keeps the
        // wait going.
        waitUntil("list " + Arrays.toString(names), () -> names(list).equals(Arrays.asList(names)));
    }

    /** Ticks the option with this label in a spec group row of FilterActivity / SpotBuySizeActivity. */
    public static void tick(ViewGroup groups, String label) {
        // Each group row holds a flow of check boxes; the search covers every group and stops at
        // the first box whose text equals the label.
        for (int i = 0; i < groups.getChildCount(); i++) {
            ViewGroup flow = groups.getChildAt(i).findViewById(R.id.item_flow_layout);
            for (int j = 0; j < flow.getChildCount(); j++) {
                CheckBox box = flow.getChildAt(j).findViewById(R.id.item_cb);
                if (box.getText().toString().equals(label)) {
                    click(box);
                    return;
                }
            }
        }
        // Reaching this point means no group had the label, so the test fails instead of going on
        // with no filter applied.
        throw new AssertionError("no option " + label);
    }

    /** Whether pulling up still loads more (the refresh layout's switch). */
    public static boolean canLoadMore(View layout) {
        try {
            // getDeclaredField looks only at the layout's exact class, not its superclasses, and
            // setAccessible is needed because the field is private.
            Field f = layout.getClass().getDeclaredField("enableLoadmore");
            f.setAccessible(true);
            return f.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Drags a finger over a refresh layout from one height to another (up: load more, down: refresh). */
    public static void drag(View layout, int fromY, int toY) {
        // One timestamp serves as both the down time and the event time for all four events.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Example from 100 to 400: y runs 100, 120, 400, 400, so a short 20-pixel move in the
        // drag's direction comes before the long one.
        int[] ys = {fromY, fromY + (toY > fromY ? 20 : -20), toY, toY};
        for (int i = 0; i < actions.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
        }
        // Idling the main looper runs whatever the gesture posted before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BookFrag openTab(MainActivity main) {
        click(main.findViewById(R.id.tab_product));
        // The lookup relies on the fragment being tagged "tab" followed by the tab's view id.
        BookFrag frag = (BookFrag) main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_product);
        RecyclerView list = frag.getView().findViewById(R.id.recycler_view);
        waitForNames(list, "定制单钻戒托", "公主方钻戒");
        return frag;
    }

    @Test
    public void categoriesSortAndFilterNarrowTheList() {
        MainActivity main = logIn();
        View tab = openTab(main).getView();
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        ViewGroup classes = tab.findViewById(R.id.class_group);
        assertEquals(3, classes.getChildCount());
        assertEquals("项链", ((TextView) classes.getChildAt(1).findViewById(R.id.item_text)).getText().toString());

        click(classes.getChildAt(1));
        waitForNames(list, "锁骨链吊坠", "椭圆钻项链");
        click(tab.findViewById(R.id.state_price_btn));
        // After two taps on price, the order is the reverse of the category's first load.
        click(tab.findViewById(R.id.state_price_btn));
        waitForNames(list, "椭圆钻项链", "锁骨链吊坠");
        click(tab.findViewById(R.id.state_sales_btn));
        waitForNames(list, "锁骨链吊坠", "椭圆钻项链");

        click(tab.findViewById(R.id.state_filter_btn));
        FilterActivity filter = next(main, FilterActivity.class);
        ViewGroup groups = filter.findViewById(R.id.specification_layout);
        waitUntil("facets", () -> groups.getChildCount() > 0);
        tick(groups, "18K白");
        click(filter.findViewById(R.id.ok_btn));
        waitForNames(list, "椭圆钻项链");
        // Going back to the first category keeps the filter, so only one of its two items shows.
        click(classes.getChildAt(0));
        waitForNames(list, "定制单钻戒托");
        // A downward drag refreshes, and the refresh brings back both items, which shows the
        // filter was cleared.
        drag(tab.findViewById(R.id.refreshLayout), 100, 400);
        waitForNames(list, "定制单钻戒托", "公主方钻戒");
    }

    @Test
    public void loadMoreStopsWhenAllAreShown() {
        MainActivity main = logIn();
        View tab = openTab(main).getView();
        View refresh = tab.findViewById(R.id.refreshLayout);
        assertTrue(canLoadMore(refresh));
        // An upward drag asks for page 2; the category has only these two items, so the empty page
        // turns the switch off.
        drag(refresh, 400, 100);
        waitUntil("the empty second page", () -> !canLoadMore(refresh));
        // The items already loaded stay after the empty page.
        waitForNames(tab.findViewById(R.id.recycler_view), "定制单钻戒托", "公主方钻戒");
    }

    @Test
    public void searchBoxOpensTheResults() {
        MainActivity main = logIn();
        View tab = openTab(main).getView();
        EditText input = tab.findViewById(R.id.et_search_input);
        type(input, "耳");
        // The tab's search box opens the same results screen as the home search and shows the
        // earring items.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity result = next(main, SearchResultActivity.class);
        waitForNames(result.findViewById(R.id.recycler_view), "单钻耳钉", "流苏耳坠");
    }
}
