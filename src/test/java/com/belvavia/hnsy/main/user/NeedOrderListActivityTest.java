/*
 * Tests the demand request list. Requests are added and reviewed through the server, then
 * NeedOrderListActivity is opened from the me tab. Its pager pages are found by their "what"
 * argument, and rows() reads their lists. Checks cover status per review state, the
 * NeedOrderActivity detail and deletion from the detail and from the list; the private helpers
 * return null until the pager has made a page. The ask used here is ReleaseNeedActivityTest's, and
 * its answer is read directly for id and total.
 */
package com.belvavia.hnsy.main.user;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.belvavia.hnsy.main.ReleaseNeedActivityTest.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: demand requests — NeedOrderListActivity's tabs (NeedOrderListFrag) and NeedOrderActivity. */
public class NeedOrderListActivityTest extends AppTest {

    @Test
    public void listByReviewStateOpenAndDeleteARequest() throws Exception {
        MainActivity main = logIn();
        // Two requests are added, and only the first is rejected with a remark.
        int rejected = addDemand("证书");
        addDemand("刻字");
        server.reviewDemand(rejected, false, "图片不清晰");
        NeedOrderListActivity list = openList(main);
        // The page may not exist yet, so rows() can return null and is checked before counting.
        waitUntil("all requests", () -> rows(list, 0) != null && rows(list, 0).getChildCount() == 2);
        // The newer, pending request comes first, and its delete button is hidden.
        assertEquals("待审核", text(rows(list, 0).getChildAt(0), R.id.item_status));
        assertEquals(View.GONE, rows(list, 0).getChildAt(0).findViewById(R.id.item_del_btn).getVisibility());
        assertEquals("审核未通过", text(rows(list, 0).getChildAt(1), R.id.item_status));

        // Tab 3 holds only the rejected request.
        click(((ViewGroup) list.findViewById(R.id.tabSegment)).getChildAt(3));
        waitUntil("rejected requests", () -> rows(list, 3) != null && rows(list, 3).getChildCount() == 1);
        // The request code is kept to check that the detail shows the same request.
        String code = text(rows(list, 3).getChildAt(0), R.id.item_sn);
        click(rows(list, 3).getChildAt(0).findViewById(R.id.item_details_btn));

        NeedOrderActivity detail = next(list, NeedOrderActivity.class);
        waitUntil("detail", () -> "审核未通过".equals(text(detail.getWindow().getDecorView(), R.id.status_tv)));
        assertEquals(code, text(detail.getWindow().getDecorView(), R.id.tv_order_number));
        assertEquals("图片不清晰", text(detail.getWindow().getDecorView(), R.id.tv_exam_remark));
        assertEquals("证书", text(detail.getWindow().getDecorView(), R.id.other_requirements_text));
        // The one buy detail and the one picture sent by addDemand give one row and one image.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.content_layout)).getChildCount());
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.image_layout)).getChildCount());

        click(detail.findViewById(R.id.del_layout));
        clickInDialog("确定");
        waitUntil("deleted", detail::isFinishing);
        // After deletion from the detail, both pages reload: one request left in all, none in the
        // rejected tab.
        waitUntil("lists reloaded", () -> rows(list, 0).getChildCount() == 1 && rows(list, 3).getChildCount() == 0);
        // This answer is read for total at its top level, with no data wrapper.
        assertEquals(1, ask("demandList/queryList", "{\"page\":1,\"limit\":10,\"type\":0}").getInt("total"));
    }

    @Test
    public void deleteAReviewedRequestFromTheList() throws Exception {
        MainActivity main = logIn();
        // An approved request, unlike a pending one, can be deleted from the list row.
        server.reviewDemand(addDemand("加急"), true, "");
        NeedOrderListActivity list = openList(main);
        waitUntil("approved request", () -> rows(list, 0) != null && rows(list, 0).getChildCount() == 1);
        View row = rows(list, 0).getChildAt(0);
        assertEquals("审核通过", text(row, R.id.item_status));

        click(row.findViewById(R.id.item_del_btn));
        clickInDialog("确定");
        waitForToast("删除成功");
        Fragment all = page(list, 0);
        waitUntil("empty", () -> all.getView().findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无需求单", text(all.getView(), R.id.empty_text));
        // Once the request is deleted, the server reports -1 as its last demand id.
        assertEquals(-1, server.lastDemandId());
    }

    private int addDemand(String otherRequirements) throws Exception {
        // The request has one buy detail, one picture from the server's files and quote mode 1;
        // the answer's id identifies it for review.
        JSONObject answer = ask("demandList/add", "{\"buydetails\":[{\"buyKey\":\"材质\",\"buyValue\":\"18K白\"}],"
                + "\"demandlist\":{\"pic\":[\"" + server.baseUrl() + "files/ring.png\"],\"quoteMode\":[1],"
                + "\"otherRequirements\":\"" + otherRequirements + "\"}}");
        return answer.getInt("id");
    }

    /**
     * The me tab entry is tapped without waiting for it to appear.
     */
    private static NeedOrderListActivity openList(MainActivity main) {
        click(main.findViewById(R.id.tab_user));
        click(main.findViewById(R.id.ll_Requirement_list));
        return next(main, NeedOrderListActivity.class);
    }

    /** The tab page made with "what" = tab, or null while the pager has not made it. */
    private static Fragment page(NeedOrderListActivity list, int tab) {
        // A fragment matches only when its "what" argument equals the tab and its view exists, so
        // a page that is not built yet yields null.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("what") == tab && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /**
     * Returns null while the page is missing, which lets waitUntil keep polling instead of
     * failing.
     */
    private static RecyclerView rows(NeedOrderListActivity list, int tab) {
        Fragment f = page(list, tab);
        return f == null ? null : (RecyclerView) f.getView().findViewById(R.id.recycler_view);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Unlike the helper in MeTest, this fails with a message when no button carries the word.
     */
    private static void clickInDialog(String word) {
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), word);
        assertTrue("no " + word + " in the dialog", button != null);
        click(button);
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals the
     * word, or null if none does.
     */
    private static View find(View view, String word) {
        if (view instanceof TextView && word.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
