/*
 * Tests the invoice-header list reached from the me tab. Headers are added, edited and deleted
 * through InvoiceListActivity and InvoiceInfoActivity. Each change is checked on the list rows
 * and, for deletion and refused saves, against the total the server reports. A last test seeds
 * eleven headers through the server to check that paging appends only the second page.
 */
package com.belvavia.hnsy.main.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvavia.hnsy.R;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job: invoice headers — list, add, edit, delete. */
public class InvoiceListActivityTest extends MeTest {

    @Test
    public void addEditAndDeleteAnInvoiceHeader() throws Exception {
        InvoiceListActivity list = openFromMe(R.id.rv_fpgl, InvoiceListActivity.class);
        // The merchant starts with no headers, so the list has zero rows and the empty view shows.
        waitUntil("empty list", () -> rows(list) == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty).getVisibility());

        click(list.findViewById(R.id.add_address_btn));
        InvoiceInfoActivity add = next(list, InvoiceInfoActivity.class);
        type(add.findViewById(R.id.taxpayer_name_et), "深圳市金辉珠宝有限公司");
        // This code has 18 characters, inside the 15~20 the form accepts.
        type(add.findViewById(R.id.taxpayer_code_et), "91440300MA5ABCDE12");
        type(add.findViewById(R.id.bank_account_et), "6222020200112233445");
        click(add.findViewById(R.id.save_btn));
        waitUntil("added", add::isFinishing);
        assertEquals("新增发票抬头成功", lastToast());

        // The list only picks up the new header after the pause and resume of backTo, and the wait
        // polls for it.
        backTo(list);
        waitUntil("one header", () -> rows(list) == 1);
        assertEquals("税号：91440300MA5ABCDE12", rowText(list, 0, R.id.item_taxpayer_code));

        click(row(list, 0, R.id.item_update_btn));
        InvoiceInfoActivity edit = next(list, InvoiceInfoActivity.class);
        assertEquals("6222020200112233445", text(edit, R.id.bank_account_et));
        type(edit.findViewById(R.id.taxpayer_name_et), "金辉珠宝");
        click(edit.findViewById(R.id.save_btn));
        waitUntil("edited", edit::isFinishing);
        assertEquals("修改发票抬头成功", lastToast());
        backTo(list);
        waitUntil("new name", () -> "金辉珠宝".equals(rowText(list, 0, R.id.item_taxpayer_name)));

        click(row(list, 0, R.id.item_delete_btn));
        clickInDialog("确定");
        waitUntil("deleted", () -> list.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        // The server must also report zero headers, not just the screen.
        assertEquals(0, ask("business/bill/queryByBid", "{}").getJSONObject("data").getInt("total"));
    }

    @Test
    public void theFormNeedsANameAndALongEnoughCode() throws Exception {
        InvoiceListActivity list = openFromMe(R.id.rv_fpgl, InvoiceListActivity.class);
        click(list.findViewById(R.id.add_address_btn));
        InvoiceInfoActivity add = next(list, InvoiceInfoActivity.class);
        click(add.findViewById(R.id.save_btn));
        assertEquals("请输入公司名称", lastToast());

        type(add.findViewById(R.id.taxpayer_name_et), "金辉珠宝");
        // This code has 14 characters, one short of 15, so save shows the length toast and the
        // form stays open.
        type(add.findViewById(R.id.taxpayer_code_et), "91440300MA5ABC");
        click(add.findViewById(R.id.save_btn));
        assertEquals("请输入15~20位税号", lastToast());
        assertFalse(add.isFinishing());
        assertEquals(0, ask("business/bill/queryByBid", "{}").getJSONObject("data").getInt("total"));
    }

    @Test
    public void loadMoreAddsTheNextPageOnly() throws Exception {
        logIn();
        for (int i = 1; i <= 11; i++) {
            // Codes come out as 16 characters, e.g. i = 1 gives "9144030000000001", and the names
            // differ by their two-digit suffix.
            ask("business/bill/add", String.format("{\"taxpayerName\":\"金辉珠宝%02d\",\"taxpayerCode\":\"91440300000000%02d\"}", i, i));
        }
        InvoiceListActivity list = openFromMe(R.id.rv_fpgl, InvoiceListActivity.class);
        // The first load shows ten of the eleven headers.
        waitUntil("first page", () -> rows(list) == 10);
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        // Scrolling far past the end triggers loading more, which must add exactly the one
        // remaining header and no repeat.
        recycler.scrollBy(0, 100000);
        waitForAnswers();
        assertEquals(11, rows(list));
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 11; i++) {
            // Rows are only laid out near the visible part, so each position is scrolled in and
            // awaited before its name is read; viewId 0 makes row() return the row itself.
            recycler.scrollToPosition(i);
            final int position = i;
            waitUntil("row " + i, () -> row(list, position, 0) != null);
            names.add(rowText(list, i, R.id.item_taxpayer_name));
        }
        // Eleven distinct names prove that no header was listed twice.
        assertEquals(11, names.size());
    }
}
