package com.belvavia.hnsy.main.frag;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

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
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: XH goods (SpotBuyFrag). No screen of the app shows this fragment (no tab, menu or entry names it),
 * so the test hosts it in the main screen's content area, where the tabs' fragments go.
 */
@Config(qualifiers = "w360dp-h800dp")
public class SpotBuyFragTest extends AppTest {

    private View open(MainActivity main) {
        SpotBuyFrag frag = new SpotBuyFrag();
        main.getSupportFragmentManager().beginTransaction().add(R.id.content_layout, frag).commitNow();
        waitForNames(frag.getView().findViewById(R.id.recycler_view), "经典六爪钻戒", "皇冠群镶钻戒");
        return frag.getView();
    }

    @Test
    public void categoriesSortAndFilterNarrowTheXhList() {
        MainActivity main = logIn();
        View frag = open(main);
        RecyclerView list = frag.findViewById(R.id.recycler_view);
        ViewGroup classes = frag.findViewById(R.id.class_group);
        assertEquals(3, classes.getChildCount());
        assertFalse(canLoadMore(frag.findViewById(R.id.refreshLayout)));

        click(frag.findViewById(R.id.state_new_btn));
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
        waitForNames(list, "网红排钻手链");

        click(list.getChildAt(0));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(106, detail.getIntExtra("productId", -1));
    }
}
