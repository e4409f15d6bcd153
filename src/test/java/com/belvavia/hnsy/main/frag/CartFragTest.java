/*
 * Drives the cart tab end to end: after logging in and filling both carts, it opens the tab, reads
 * the labels of its two pages, and works the XH page and then the YD page through their list rows.
 * Each tap is followed by a wait for the totals, tab labels or bottom badge to change, because
 * they change only after the server answers. The XH delete runs before the YD steps, so the counts
 * on the YD page already reflect it.
 */
package com.belvavia.hnsy.main.frag;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.shoppingcart.BuyingTest;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the carts on the cart tab (CartFrag, CartListFrag): list, check, quantity, delete, totals, badge. */
public class CartFragTest extends BuyingTest {

    @Test
    public void cartTabListsChecksChangesAndDeletes() {
        MainActivity main = logIn();
        fillCarts();
        click(main.findViewById(R.id.tab_cart));
        // The cart fragment is looked up by the tag made of "tab" plus the cart radio button's id.
        CartFrag cart = (CartFrag) main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_cart);
        QMUITabSegment tabs = cart.getView().findViewById(R.id.tabSegment);
        ViewPager pager = cart.getView().findViewById(R.id.contentViewPager);
        // tab() gives "" until the segment has built that tab, so the wait keeps polling instead
        // of failing on a missing child.
        waitUntil("tab counts", () -> tab(tabs, 0).equals("现货(2)") && tab(tabs, 1).equals("预订(3)"));

        // 现货：两件都勾选，合计按售价
        View xh = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        RecyclerView xhList = xh.findViewById(R.id.recycler_view);
        waitUntil("XH list", () -> xhList.getAdapter().getItemCount() == 2);
        // Both rows start checked, and the total uses sale price. The first row shows 8624.00 to
        // pay but counts as 8800.00, because unchecking the second row leaves 8800.00. That puts
        // the second row at 17900 - 8800 = 9100.
        assertEquals("¥ 17900.00", text(xh, R.id.tv_all_price));
        assertEquals("¥8624.00", text(row(xhList, 0), R.id.tv_should_pay_price));
        click(row(xhList, 1).findViewById(R.id.cb_btn));
        waitUntil("XH total of one", () -> text(xh, R.id.tv_all_price).equals("¥ 8800.00"));
        assertFalse(((CheckBox) row(xhList, 1).findViewById(R.id.tv_check)).isChecked());

        // 删除第一件：列表、标签与底部角标跟着变
        click(row(xhList, 0).findViewById(R.id.tv_delect));
        clickInDialog("确定");
        // Deleting the only checked row leaves one unchecked row, so the total becomes 0.00 and
        // paying is refused with a toast. The badge of 4 matches XH(1) plus YD(3).
        waitUntil("XH delete", () -> xhList.getAdapter().getItemCount() == 1 && tab(tabs, 0).equals("现货(1)"));
        waitUntil("badge", () -> "4".equals(((TextView) main.findViewById(R.id.tv_gwc_count)).getText().toString()));
        assertEquals("¥ 0.00", text(xh, R.id.tv_all_price));
        click(xh.findViewById(R.id.btn_pay_now));
        assertEquals("请先选择商品", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // 预订：加一件数量，取消勾选一行
        click(tabs.getChildAt(1));
        View yd = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        RecyclerView ydList = yd.findViewById(R.id.recycler_view);
        waitUntil("YD list", () -> ydList.getAdapter().getItemCount() == 2);
        // The YD total is 25400.00 with both rows checked. One more of the first row gives
        // 31200.00, so its unit price is 5800.00. Unchecking the second row then leaves 2 ×
        // 5800.00 = 11600.00.
        assertEquals("25400.00", text(yd, R.id.tv_should_price));
        click(row(ydList, 0).findViewById(R.id.tv_add));
        waitUntil("YD quantity", () -> text(row(ydList, 0), R.id.et_count).equals("2"));
        assertEquals("31200.00", text(yd, R.id.tv_should_price));
        click(row(ydList, 1).findViewById(R.id.cb_btn));
        waitUntil("YD total of one", () -> text(yd, R.id.tv_should_price).equals("11600.00"));
        assertTrue(((CheckBox) row(ydList, 0).findViewById(R.id.tv_check)).isChecked());
    }

    /**
     * Returns "" when the segment has fewer than index + 1 children.
     */
    private static String tab(QMUITabSegment tabs, int index) {
        return tabs.getChildCount() <= index ? "" : ((TextView) tabs.getChildAt(index)).getText().toString();
    }
}
