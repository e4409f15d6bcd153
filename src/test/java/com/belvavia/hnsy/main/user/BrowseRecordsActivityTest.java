/*
 * Records three browsed goods by asking for their details, then opens the browse list from the
 * "me" tab. It opens a row, deletes one record and clears all. Each step is checked against the
 * server's footprint total.
 */
package com.belvavia.hnsy.main.user;

import android.view.View;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.auth.ProductsDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job: browse records — list, open a goods detail, delete one, clear all. */
public class BrowseRecordsActivityTest extends MeTest {

    @Test
    public void openDeleteOneAndClearAll() throws Exception {
        logIn();
        for (int goodsId : new int[]{101, 102, 103}) {
            // Each lookup records a footprint; the last one, 103, comes first in the list.
            ask("goods/findById", "{\"goodsId\":" + goodsId + "}");
        }
        BrowseRecordsActivity list = openFromMe(R.id.rv_lljl, BrowseRecordsActivity.class);
        waitUntil("three viewed", () -> rows(list) == 3);
        assertEquals("清空", text(list, R.id.title_right_text));

        click(row(list, 0, R.id.ll_jump));
        assertEquals(103, started(list, ProductsDetailActivity.class).getIntExtra("productId", 0));

        // Row 2, the earliest record, is deleted after a confirmation.
        click(row(list, 2, R.id.tv_delete));
        clickInDialog("确定");
        waitUntil("two left", () -> rows(list) == 2);
        assertEquals(2, ask("footprint/list", "{}").getJSONObject("data").getInt("total"));

        click(list.findViewById(R.id.title_right_text));
        clickInDialog("确定清空");
        // Clearing shows the empty view and hides the clear action.
        waitUntil("cleared", () -> list.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.title_right_text).getVisibility());
        assertEquals(0, ask("footprint/list", "{}").getJSONObject("data").getInt("total"));
    }
}
