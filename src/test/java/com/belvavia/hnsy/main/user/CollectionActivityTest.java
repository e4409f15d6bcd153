/*
 * Collects goods 101 and 103 through the server, opens the collection list from the "me" tab, and
 * waits for both rows. The tests then open a detail and delete both ticked rows in manage mode.
 * They also try deleting with none ticked and delete one row directly. The server's collection
 * list is checked after each delete.
 */
package com.belvavia.hnsy.main.user;

import android.view.View;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.auth.ProductsDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job: collections — list, open a goods detail, delete several, delete one. */
public class CollectionActivityTest extends MeTest {

    /**
     * Shared setup: addordelete is asked once per goods id, so each of the two goods is collected
     * once.
     */
    private CollectionActivity openWithTwoCollected() throws Exception {
        logIn();
        ask("collect/addordelete", "{\"valueId\":101,\"type\":0}");
        ask("collect/addordelete", "{\"valueId\":103,\"type\":0}");
        CollectionActivity list = openFromMe(R.id.rv_wdsc, CollectionActivity.class);
        waitUntil("two collected", () -> rows(list) == 2);
        return list;
    }

    @Test
    public void openADetailThenDeleteTheTickedOnes() throws Exception {
        CollectionActivity list = openWithTwoCollected();
        // Row 0 is the last collected goods, 103, as the started detail's productId confirms.
        assertEquals("水滴吊坠", rowText(list, 0, R.id.tv_name));
        click(row(list, 0, 0));
        assertEquals(103, started(list, ProductsDetailActivity.class).getIntExtra("productId", 0));

        // The title action enters manage mode, showing the select-all and delete bar.
        click(list.findViewById(R.id.title_right_text));
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_manage_all).getVisibility());
        click(row(list, 0, R.id.cb_btn));
        click(row(list, 1, R.id.cb_btn));
        click(list.findViewById(R.id.delete_btn));
        waitUntil("deleted", () -> list.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(0, ask("collect/list", "{}").getJSONObject("data").getInt("total"));
    }

    @Test
    public void deleteOneOrNoneTicked() throws Exception {
        CollectionActivity list = openWithTwoCollected();
        click(list.findViewById(R.id.title_right_text));
        click(list.findViewById(R.id.delete_btn));
        // Deleting with nothing ticked only shows a toast and removes nothing, so the later single
        // delete still finds two rows.
        assertEquals("请先选择需要删除的地址", lastToast());

        // Deleting row 1 with its own button leaves only the 水滴吊坠 goods collected on the server.
        click(row(list, 1, R.id.tv_delete));
        clickInDialog("确定");
        waitUntil("one left", () -> rows(list) == 1);
        assertEquals("水滴吊坠", ask("collect/list", "{}").getJSONObject("data").getJSONArray("list")
                .getJSONObject(0).getString("name"));
    }
}
