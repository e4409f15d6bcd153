/*
 * Tests search from the home box. open taps the home search field to reach SearchActivity; search
 * types the text and fires the IME search action to reach SearchResultActivity. Both helpers are
 * public static so that other tests can reuse them. The tests cover results narrowed by a filter,
 * the empty view when a second search finds nothing, a hot category chip, and an empty query
 * refused with a toast. waitForNames reads only the rows the list has laid out, so the screen size
 * set in Config decides how many rows are visible to it.
 */
package com.belvavia.hnsy.main.auth;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.FilterActivity;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.SearchResultActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static com.belvavia.hnsy.main.frag.BookFragTest.tick;
import static com.belvavia.hnsy.main.frag.BookFragTest.waitForNames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job: search from home (SearchActivity) to the results (SearchResultActivity), with filter. */
@Config(qualifiers = "w360dp-h800dp")
public class SearchActivityTest extends AppTest {

    public static SearchActivity open(MainActivity main) {
        click(main.findViewById(R.id.tv_select_condition));
        return next(main, SearchActivity.class);
    }

    public static SearchResultActivity search(SearchActivity searching, String text) {
        EditText input = searching.findViewById(R.id.ed_select_condition);
        type(input, text);
        // Search runs on the editor action, not on typing, so the action is fired directly.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return next(searching, SearchResultActivity.class);
    }

    @Test
    public void searchShowsTheResultsAndTheFilterNarrowsThem() {
        SearchResultActivity result = search(open(logIn()), "吊坠");
        RecyclerView list = result.findViewById(R.id.recycler_view);
        waitForNames(list, "水滴吊坠", "心形吊坠", "锁骨链吊坠");
        // The result screen carries the query over into its own search box.
        assertEquals("吊坠", ((TextView) result.findViewById(R.id.ed_select_condition)).getText().toString());

        click(result.findViewById(R.id.state_filter_btn));
        FilterActivity filter = next(result, FilterActivity.class);
        ViewGroup groups = filter.findViewById(R.id.specification_layout);
        waitUntil("facets", () -> groups.getChildCount() > 0);
        // Ticking only marks the option; the filter is applied when the ok button is clicked.
        tick(groups, "18K黄");
        click(filter.findViewById(R.id.ok_btn));
        // Only one of the three pendants matches the ticked option.
        waitForNames(list, "水滴吊坠");
    }

    @Test
    public void aSearchWithoutMatchesShowsTheEmptyView() {
        SearchResultActivity result = search(open(logIn()), "耳");
        RecyclerView list = result.findViewById(R.id.recycler_view);
        waitForNames(list, "单钻耳钉", "流苏耳坠");
        View empty = result.findViewById(R.id.empty);
        // While there are matches the empty view stays hidden.
        assertEquals(View.GONE, empty.getVisibility());

        EditText input = result.findViewById(R.id.ed_select_condition);
        type(input, "手镯");
        // The second search runs from the result screen itself, which reloads the same list and
        // empty view rather than opening a new screen.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("empty view", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("暂无搜索商品", ((TextView) result.findViewById(R.id.empty_text)).getText().toString());
    }

    @Test
    public void aHotCategorySearchesThatCategory() {
        SearchActivity searching = open(logIn());
        ViewGroup hot = searching.findViewById(R.id.qmuidemo_floatlayout);
        // All three chips must exist before the third one is clicked.
        waitUntil("hot categories", () -> hot.getChildCount() == 3);
        assertEquals(View.GONE, searching.findViewById(R.id.empty).getVisibility());
        click(hot.getChildAt(2));
        SearchResultActivity result = next(searching, SearchResultActivity.class);
        waitForNames(result.findViewById(R.id.recycler_view), "单钻耳钉", "流苏耳坠");
    }

    @Test
    public void anEmptySearchIsNotSent() {
        SearchActivity searching = open(logIn());
        EditText input = searching.findViewById(R.id.ed_select_condition);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The empty query is refused on the device: the toast is read at once and no activity is
        // started.
        assertEquals("搜索内容不能为空", lastToast());
        assertNull(shadowOf(searching).getNextStartedActivity());
    }
}
