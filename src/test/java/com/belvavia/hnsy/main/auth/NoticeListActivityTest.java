/*
 * Publishes 49 extra notices and opens the notice list from home. It checks that the first page
 * holds 50 rows and opens the first notice's text in a web view. It then scrolls to the bottom and
 * expects the remaining two rows of the 52.
 */
package com.belvavia.hnsy.main.auth;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: notices from home, a list that pages by 50 (notice/queryList), and a notice's text (notice/queryById). */
public class NoticeListActivityTest extends AppTest {

    @Test
    public void noticesPageAndOpenTheirText() {
        // 3 notices in the seed and 49 more: two pages
        for (int i = 4; i <= 52; i++) {
            server.publishNotice("通知" + i, "<p>内容" + i + "</p>");
        }
        MainActivity main = logIn();
        click(main.findViewById(R.id.iv_notice));
        NoticeListActivity list = next(main, NoticeListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil("page 1", () -> rows.getAdapter().getItemCount() == 50);

        click(rows.findViewHolderForAdapterPosition(0).itemView);
        WebView text = next(list, NoticeDetailActivity.class).findViewById(R.id.wv_diamond_classroom_detail);
        waitUntil("notice text", () -> shadowOf(text).getLastLoadDataWithBaseURL() != null);
        // The first row is a seeded notice, whose text differs from the published ones; its HTML
        // reaches the web view through loadDataWithBaseURL.
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("春节期间"));

        rows.scrollBy(0, 100000);
        // 52 is the 3 seeded notices plus the 49 published ones; the second page brings the last
        // two.
        waitUntil("page 2", () -> rows.getAdapter().getItemCount() == 52);
    }
}
