/*
 * Drives the classroom flow end to end. After logging in it waits for the home floors, follows the
 * last floor's more link to the topic list, checks the title of the second row and opens that
 * lesson. The lesson's HTML must then reach the web view through loadDataWithBaseURL. The second
 * test launches the detail screen directly and checks its fixed title and the URL it loads.
 */
package com.belvavia.hnsy.main.auth;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.KeTangActivity;
import com.belvavia.hnsy.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the diamond classroom list (topic/getByList) and a lesson (topic/detail). */
public class DiamondClassroomActivityTest extends AppTest {

    @Test
    public void classroomListOpensALesson() {
        MainActivity main = logIn();
        ViewGroup floors = main.findViewById(R.id.ll_home);
        // All three floors must exist before index 2 is used; clicking earlier would read a child
        // that is not there yet.
        waitUntil("home/index", () -> floors.getChildCount() == 3);
        // the "more" link of the classroom floor, the last one
        click(floors.getChildAt(2).findViewById(R.id.tv_more));
        DiamondClassroomActivity list = next(main, DiamondClassroomActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Position 1 is read below, so both topics must be bound before its view holder can be
        // found.
        waitUntil("topics", () -> rows.getAdapter().getItemCount() == 2);

        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("认识钻石的4C标准", ((TextView) second.findViewById(R.id.diamond_classroom_content)).getText().toString());
        click(second);
        WebView lesson = next(list, KeTangActivity.class).findViewById(R.id.webView);
        // The lesson body arrives as data, not as a URL, so the shadow's last loadDataWithBaseURL
        // call is checked; it stays null until the detail answer has been applied.
        waitUntil("lesson", () -> shadowOf(lesson).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(lesson).getLastLoadDataWithBaseURL().data.contains("克拉、颜色、净度、切工"));
    }

    /** Nothing in the app starts DiamondClassroomDetailActivity: reached through the manifest. */
    @Test
    public void detailScreenOpensItsPage() {
        DiamondClassroomDetailActivity detail = launch(DiamondClassroomDetailActivity.class);
        assertEquals("钻石课堂", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        WebView page = detail.findViewById(R.id.wv_diamond_classroom_detail);
        assertEquals("https://www.baidu.com", shadowOf(page).getLastLoadedUrl());
    }
}
